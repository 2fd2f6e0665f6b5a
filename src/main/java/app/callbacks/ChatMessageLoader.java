package app.callbacks;

import app.resources.AiMessage;
import com.ixreria.chat_master.Activity.ChatMessageActivity;
import com.ixreria.chat_master.Models.UserDataModel;

import java.util.ArrayList;

public class ChatMessageLoader implements Runnable{
    public final boolean skipLoad;
    public final ArrayList messages;
    public final ChatMessageActivity activity;
    public final boolean[] loadingFlags;
    public final UserDataModel userModel;
    public final ArrayList extras;
    public final ArrayList comments;

    public ChatMessageLoader(ChatMessageActivity activity, boolean skipLoad, ArrayList messages, ArrayList comments, boolean[] loadingFlags, ArrayList extras, UserDataModel userModel) {
        this.activity = activity;
        this.skipLoad = skipLoad;
        this.messages = messages;
        this.comments = comments;
        this.loadingFlags = loadingFlags;
        this.extras = extras;
        this.userModel = userModel;
    }

    @Override
    public void run() {
        if(!skipLoad){
            if(messages.size()>0){
                ChatMessageActivity.relayAiReply(activity,comments,loadingFlags[0],
                        messages,extras,
                        userModel,
                        (AiMessage) messages.get(0));
            }else{

                loadingFlags[0] = false;
                if(userModel.getUserId().equalsIgnoreCase(activity.otherUserId)){
                    activity.isAiAlive = false;
                }

            }
        }
    }

}
