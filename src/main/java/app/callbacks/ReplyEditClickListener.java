/*
 * Save button handler for the reply edit dialog. Non-empty text closes the dialog and updates the
 * reply's document in CmtReplies with the new text and the session user's name.
 * ReplyUpdateListener then mirrors the change in the local list at the same position.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import com.ixreria.chat_master.Activity.ReplyListActivity;
import com.ixreria.chat_master.Models.ReplyModel;

import java.util.HashMap;

public class ReplyEditClickListener implements View.OnClickListener {

    public final ReplyModel reply;
    public final int position;
    public final EditText commentInput;
    public final AlertDialog dialog;
    public final ReplyListActivity replyActivity;

    public ReplyEditClickListener(ReplyListActivity replyActivity, EditText commentInput, AlertDialog dialog, ReplyModel reply, int position) {
        this.replyActivity = replyActivity;
        this.commentInput = commentInput;
        this.dialog = dialog;
        this.reply = reply;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Empty text keeps the dialog open and shows an error on the field instead of saving.
        if (commentInput.getText().toString().length() > 0) {

            dialog.dismiss();
            String replyText = commentInput.getText().toString();
            HashMap<String, Object> updatedReply = new HashMap<>();
            updatedReply.put("user_reply", replyText);
            updatedReply.put("user_name", replyActivity.userSession.getUserName());
            // update changes only the two given fields of the existing reply document.
            replyActivity.firestore.collection("CmtReplies").document(reply.getReply_id()).update(updatedReply)
                    .addOnCompleteListener(new ReplyUpdateListener(replyActivity, position, replyText));

        } else {
            commentInput.setError("Type Something");
        }
    }
}
