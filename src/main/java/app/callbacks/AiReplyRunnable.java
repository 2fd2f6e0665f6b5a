/*
 * Does nothing when skipLoad is set. Otherwise, if replies are waiting, it hands the first one to
 * relayAiReply along with the chat state. If none are waiting, it clears the loading flag, and
 * when userModel is the open chat's partner (ids compared ignoring case) it also sets isAiAlive to
 * false.
 */
package app.callbacks;

import app.resources.AiMessage;
import com.ixreria.chat_master.Activity.ChatMessageActivity;
import com.ixreria.chat_master.Models.UserDataModel;

import java.util.ArrayList;

public class AiReplyRunnable implements Runnable{
    public final boolean skipLoad;
    public final ArrayList replies;
    public final ChatMessageActivity activity;
    /**
     * A one-element array, so clearing index 0 here is seen by everyone who shares the array.
     */
    public final boolean[] loadingFlags;
    public final UserDataModel userModel;
    public final ArrayList replyTexts;
    public final ArrayList chatMessages;

    public AiReplyRunnable(ChatMessageActivity activity, boolean skipLoad, ArrayList replies, ArrayList chatMessages, boolean[] loadingFlags, ArrayList replyTexts, UserDataModel userModel) {
        this.activity = activity;
        this.skipLoad = skipLoad;
        this.replies = replies;
        this.chatMessages = chatMessages;
        this.loadingFlags = loadingFlags;
        this.replyTexts = replyTexts;
        this.userModel = userModel;
    }

    @Override
    public void run() {
        if(!skipLoad){
            if(replies.size()>0){
                // This passes the flag's current value rather than the array, so relayAiReply
                // cannot clear it through this argument.
                ChatMessageActivity.relayAiReply(activity,chatMessages,loadingFlags[0],
                        replies,replyTexts,
                        userModel,
                        (AiMessage) replies.get(0));
            }else{

                loadingFlags[0] = false;
                if(userModel.getUserId().equalsIgnoreCase(activity.otherUserId)){
                    activity.isAiAlive = false;
                }

            }
        }
    }

}
