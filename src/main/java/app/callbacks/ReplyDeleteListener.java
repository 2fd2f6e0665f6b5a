/*
 * Completion callback for deleting a reply at a list position; on success it removes that reply
 * from the screen's list, updates the adapter and shows a toast.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ixreria.chat_master.Activity.ReplyListActivity;

public class ReplyDeleteListener implements OnCompleteListener<Void> {

    public final ReplyListActivity replyActivity;
    /**
     * Captured when the delete starts, so it must still point at the same reply when the task
     * completes.
     */
    public final int position;

    public ReplyDeleteListener(ReplyListActivity replyActivity, int position) {
        this.replyActivity = replyActivity;
        this.position = position;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {

            replyActivity.replies.remove(position);
            replyActivity.replyAdapter.notifyItemRemoved(position);
            // Rebinds the rows from the removed position onward so that later rows pick up their
            // shifted positions.
            replyActivity.replyAdapter.notifyItemRangeChanged(position, replyActivity.replies.size());
            Log.e("", "Delete success");
            Toast.makeText(replyActivity, "Your reply is deleted successfully", Toast.LENGTH_SHORT).show();
        }
    }
}
