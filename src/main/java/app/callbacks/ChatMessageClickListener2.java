package app.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.ChatMessageActivity;

public class ChatMessageClickListener2 implements View.OnClickListener{
    public final ChatMessageActivity activity;
    public ChatMessageClickListener2(ChatMessageActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        ChatMessageActivity.fadeInView(activity, activity.subsLayout);
    }

}
