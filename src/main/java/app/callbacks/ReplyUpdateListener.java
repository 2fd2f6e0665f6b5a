/*
 * Completion callback for a reply edit; on success it copies the saved text and the session user
 * name into the reply at the stored position and redraws just that row.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ixreria.chat_master.Activity.ReplyListActivity;

public class ReplyUpdateListener implements OnCompleteListener<Void> {

    public final ReplyListActivity replyActivity;
    public final int position;
    public final String replyText;

    public ReplyUpdateListener(ReplyListActivity replyActivity, int position, String replyText) {
        this.replyActivity = replyActivity;
        this.position = position;
        this.replyText = replyText;
    }

    @Override
    public void onComplete(Task<Void> task) {

        if (task.isSuccessful()) {
            // On failure nothing changes locally, so the list keeps the old text; position must
            // still refer to the edited reply.
            replyActivity.replies.get(position).setUser_reply(replyText);
            replyActivity.replies.get(position).setUser_name(replyActivity.userSession.getUserName());
            replyActivity.replyAdapter.notifyItemChanged(position);
            Log.e("", "Delete success");
            Toast.makeText(replyActivity, "Updated successfully", Toast.LENGTH_SHORT).show();
        }
    }
}
