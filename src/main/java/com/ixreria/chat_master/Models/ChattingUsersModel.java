/*
 * Mutable row for a conversation list. It holds the other user's name, id, image and gender, plus
 * a snapshot of the latest message (content, sender id, type, time) and a new-message flag. There
 * is no equals or hashCode, so two instances with identical fields are still different objects in
 * collections.
 */
package com.ixreria.chat_master.Models;

import java.io.Serializable;
import java.util.Date;

public class ChattingUsersModel implements Serializable {
    /**
     * Has no constructor of its own, so these six strings stay null until a setter or direct field
     * write fills them.
     */
    public String frndUserName,frndUserId,frndUserImg,frndUserGender,lastMsgContent,lastMsgSentUserId;
    /**
     * The last-message time is a Date while prevMessageUpdateTime is a plain long, so comparing
     * the two needs getTime() on the Date.
     */
    public Date lastMsgTimeStamp;
    public int lastMsgType;
    /**
     * Defaults to false and changes only through setHasNewMsg or a direct field write.
     */
    public boolean hasNewMsg;
    public long prevMessageUpdateTime;

    public long getPrevMessageUpdateTime() {
        return prevMessageUpdateTime;
    }

    public void setPrevMessageUpdateTime(long prevMessageUpdateTime) {
        this.prevMessageUpdateTime = prevMessageUpdateTime;
    }

    public boolean isHasNewMsg() {
        return hasNewMsg;
    }

    public void setHasNewMsg(boolean hasNewMsg) {
        this.hasNewMsg = hasNewMsg;
    }

    public int getLastMsgType() {
        return lastMsgType;
    }

    public void setLastMsgType(int lastMsgType) {
        this.lastMsgType = lastMsgType;
    }

    public String getFrndUserName() {
        return frndUserName;
    }

    public void setFrndUserName(String frndUserName) {
        this.frndUserName = frndUserName;
    }

    public String getFrndUserId() {
        return frndUserId;
    }

    public void setFrndUserId(String frndUserId) {
        this.frndUserId = frndUserId;
    }

    public String getFrndUserImg() {
        return frndUserImg;
    }

    public void setFrndUserImg(String frndUserImg) {
        this.frndUserImg = frndUserImg;
    }

    public String getFrndUserGender() {
        return frndUserGender;
    }

    public void setFrndUserGender(String frndUserGender) {
        this.frndUserGender = frndUserGender;
    }

    public String getLastMsgContent() {
        return lastMsgContent;
    }

    public void setLastMsgContent(String lastMsgContent) {
        this.lastMsgContent = lastMsgContent;
    }

    public String getLastMsgSentUserId() {
        return lastMsgSentUserId;
    }

    public void setLastMsgSentUserId(String lastMsgSentUserId) {
        this.lastMsgSentUserId = lastMsgSentUserId;
    }

    public Date getLastMsgTimeStamp() {
        return lastMsgTimeStamp;
    }

    public void setLastMsgTimeStamp(Date lastMsgTimeStamp) {
        this.lastMsgTimeStamp = lastMsgTimeStamp;
    }
}
