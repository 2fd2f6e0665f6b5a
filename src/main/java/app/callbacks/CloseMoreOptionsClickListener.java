/*
 * Click handler that hides the chat screen's more-options layout through
 * ChatMessageActivity.fadeOutView.
 */
package app.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.ChatMessageActivity;

public class CloseMoreOptionsClickListener implements View.OnClickListener {

    public final ChatMessageActivity chatActivity;

    public CloseMoreOptionsClickListener(ChatMessageActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(View v) {
        ChatMessageActivity.fadeOutView(chatActivity, chatActivity.moreLayout);
    }
}
