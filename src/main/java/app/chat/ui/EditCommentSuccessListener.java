/*
 * Completes a comment edit started by showEditCommentDialog. After a successful Firestore update
 * it writes the new text and the session user name into the local row at the stored position,
 * refreshes that row and shows a toast. A failed update changes nothing locally.
 */
package app.chat.ui;

import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class EditCommentSuccessListener implements OnCompleteListener<Void> {
    private final String commentText;
    private final int position;
    private final CommentsFragment fragment;

    public EditCommentSuccessListener(CommentsFragment fragment, int position, String commentText) {
        this.fragment = fragment;
        this.position = position;
        this.commentText = commentText;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            fragment.comments.get(position).setUser_comment(commentText);
            fragment.comments.get(position).setUser_name(fragment.session.getUserName());
            fragment.adapter.notifyItemChanged(position);
            Log.e("", "Delete success");
            Toast.makeText(fragment.getActivity(), "Comment is updated successfully", Toast.LENGTH_SHORT).show();
        }
    }
}
