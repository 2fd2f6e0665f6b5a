/*
 * Click handler that forwards a tap to the chat screen's back handling, so the view behaves like
 * the system back button.
 */
package app.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.ChatMessageActivity;

public class ChatBackClickListener implements View.OnClickListener {

    public final ChatMessageActivity chatActivity;

    public ChatBackClickListener(ChatMessageActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(View v) {
        chatActivity.onBackPressed();
    }
}
