/*
 * Finishes posting a video comment once its document write completes. On success the comment goes
 * first in the screen's list, the video's comment count is bumped and its preview is rewritten. A
 * successful video update then subscribes the device to a messaging topic named by the comment id.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixreria.chat_master.Activity.CmntForVideos;
import com.ixreria.chat_master.Models.CommentModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentPostCompleteListener implements OnCompleteListener<Void> {

    public final CommentModel comment;
    public final CmntForVideos commentScreen;
    public final String commentId;

    public CommentPostCompleteListener(CmntForVideos commentScreen, CommentModel comment, String commentId) {
        this.commentScreen = commentScreen;
        this.comment = comment;
        this.commentId = commentId;
    }

    @Override
    public void onComplete(Task<Void> task) {

        if (task.isSuccessful()) {

            commentScreen.comments.add(0, comment);
            HashMap<String, Object> updateComment = new HashMap<>();
            updateComment.put("yt_comment_count", FieldValue.increment(1L));

            List<Object> preview_comment_list = new ArrayList<>();
            // Copies at most five entries: with eight comments after the insert, indices 0 to 4 go
            // in, and the new comment comes first.
            for (int i = 0; i < commentScreen.comments.size() && i < 5; i++) {
                preview_comment_list.add(commentScreen.comments.get(i));
            }
            updateComment.put("preview_cmt_list", preview_comment_list);

            commentScreen.firestore.collection("youtube_videos").document(commentScreen.video.getVideo_id()).update(updateComment)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    // Runs whether or not the update succeeded, releasing the screen's busy flag
                    // and redrawing the list, which already holds the new comment.
                    commentScreen.isProcessing = false;
                    commentScreen.commentAdapter.notifyDataSetChanged();
                    if (task.isSuccessful()) {

                        Log.e("", " calling to subscribe admin");

                        FirebaseMessaging.getInstance().subscribeToTopic(commentId)
                                .addOnCompleteListener(new CommentTopicCompleteListener(commentScreen))
                                .addOnFailureListener(new CommentTopicFailureListener(commentScreen));
                    }
                }
            });

        } else {
            // On a failed comment write the list stays unchanged, and only the busy flag is
            // released so the user can retry.
            commentScreen.isProcessing = false;
        }
    }
}
