/*
 * Holds one chat message: sender id, message id, text, an int type, a long timestamp, and seen and
 * adult flags. An isAds flag lets an ad placeholder sit in the same list as real messages.
 * Identity rests on messageId alone, and equals and hashCode both ignore case, so set membership
 * and list lookups treat differently cased ids as the same message.
 */
package com.ixreria.chat_master.Models;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

public class ChatMsgModel implements Serializable {
    public String mUID;
    public String messageId;
    public String msgContent;
    public int msgType;
    public long msgTimeStamp;
    public boolean msgSeenStatus;
    public boolean isAdultMsg;
    /**
     * Ad placeholders built by the boolean constructor set this to true. Every other constructor
     * leaves it false.
     */
    public boolean isAds;

    public boolean isAds() {
        return isAds;
    }

    public void setAds(boolean ads) {
        isAds = ads;
    }

    /**
     * Two messages are equal when their messageIds match, ignoring case (or both are null). The other
     * fields are not compared, so an edited copy still matches the original.
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so a null argument returns false here without throwing.
        if (!(obj instanceof ChatMsgModel)) return false;
        ChatMsgModel chatMsgModel = (ChatMsgModel) obj;
        // A null id matches only another null id. A non-null id is compared with equalsIgnoreCase,
        // so "Ab1" equals "aB1".
        if (messageId == null ? chatMsgModel.messageId == null : messageId.equalsIgnoreCase(chatMsgModel.messageId)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The id is lower-cased with Locale.ROOT so that ids equals treats as matching hash alike:
        // "Ab1" and "ab1" both hash as "ab1". A null id hashes as Objects.hash(null).
        return Objects.hash(messageId == null ? null : messageId.toLowerCase(Locale.ROOT));
    }

    public boolean isAdultMsg() {
        return isAdultMsg;
    }

    public void setAdultMsg(boolean adultMsg) {
        isAdultMsg = adultMsg;
    }

    /**
     * String fields get empty values instead of null.
     */
    public ChatMsgModel(String messageId) {
        this.mUID = "";
        this.messageId = messageId;
        this.msgContent = "";
    }

    /**
     * Item that only carries the isAds flag. The strings are still filled.
     */
    public ChatMsgModel(boolean isAds) {
        this.isAds = isAds;
        this.mUID = "";
        this.messageId = "";
        this.msgContent = "";
    }

    /**
     * Leaves every String null, msgType and msgTimeStamp at 0, and every flag false.
     */
    public ChatMsgModel() {
    }

    /**
     * isAds is not a parameter here, so messages built this way are never ad placeholders until
     * setAds is called.
     */
    public ChatMsgModel(String mUID, String messageId, String msgContent, int msgType, long msgTimeStamp, boolean msgSeenStatus,boolean isAdultMsg) {
        this.mUID = mUID;
        this.messageId = messageId;
        this.msgContent = msgContent;
        this.msgType = msgType;
        this.msgTimeStamp = msgTimeStamp;
        this.msgSeenStatus = msgSeenStatus;
        this.isAdultMsg = isAdultMsg;
    }

    public String getmUID() {
        return mUID;
    }

    public void setmUID(String mUID) {
        this.mUID = mUID;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getMsgTimeStamp() {
        return msgTimeStamp;
    }

    public void setMsgTimeStamp(long msgTimeStamp) {
        this.msgTimeStamp = msgTimeStamp;
    }

    public boolean isMsgSeenStatus() {
        return msgSeenStatus;
    }

    public void setMsgSeenStatus(boolean msgSeenStatus) {
        this.msgSeenStatus = msgSeenStatus;
    }
}
