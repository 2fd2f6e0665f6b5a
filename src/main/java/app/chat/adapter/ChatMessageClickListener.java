package app.chat.adapter;

import android.app.Activity;
import android.view.View;

import com.ixreria.chat_master.Activity.ChatMessageActivity;
import com.ixreria.chat_master.Models.ChatMsgModel;

public final class ChatMessageClickListener implements View.OnClickListener {
    public final Activity activity;
    public final ChatMsgModel message;

    public ChatMessageClickListener(Activity activity, ChatMsgModel message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (activity instanceof ChatMessageActivity){
            ((ChatMessageActivity) activity).openMediaMessage(message);
        }
    }
}
