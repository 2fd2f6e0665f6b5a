package app.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.ChatMessageActivity;

public class ChatHeaderClickListener implements View.OnClickListener {

    public final ChatMessageActivity activity;

    public ChatHeaderClickListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChatMessageActivity.showPollfishAd(activity);
    }
}
