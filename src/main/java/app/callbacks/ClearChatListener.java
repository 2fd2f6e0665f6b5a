/*
 * Clears the current chat on click: shows the progress bar, sets chatDeleted, and removes the
 * database node messages/chatId/userId/otherUserId, handing the completion to DeleteChatListener.
 */
package app.callbacks;

import android.view.View;

import app.resources.IdUtils;

import com.ixreria.chat_master.Activity.ChatMessageActivity;

public class ClearChatListener implements View.OnClickListener {
    public final ChatMessageActivity activity;

    public ClearChatListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        //clearing chat messages here

        activity.loadingProgress.setVisibility(View.VISIBLE);
        // The flag is set before the removal starts, so it is already true while the delete runs.
        activity.chatDeleted = true;

        String key = IdUtils.getChatId(activity);

        activity.database.
                getReference("messages")
                .child(key).child(activity.userSession.getUserId()).child(activity.otherUserId).removeValue().
                addOnCompleteListener(new DeleteChatListener(activity));

    }
}
