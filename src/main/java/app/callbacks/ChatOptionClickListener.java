/*
 * Click handler that reveals the chat screen's options panel by passing the activity and its
 * moreLayout view to the static fadeInView helper.
 */
package app.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.ChatMessageActivity;

public class ChatOptionClickListener implements View.OnClickListener {

    public final ChatMessageActivity chatActivity;

    public ChatOptionClickListener(ChatMessageActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(View v) {
        ChatMessageActivity.fadeInView(chatActivity, chatActivity.moreLayout);
    }
}
