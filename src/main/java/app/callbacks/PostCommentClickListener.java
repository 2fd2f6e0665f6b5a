/*
 * Handles the post button on a video comment screen: logged-out users are sent to login and empty
 * input is rejected. Otherwise the comment is built twice, as a local model for the list and as a
 * map for Firestore. The map is written, and CommentPostCompleteListener finishes the work.
 */
package app.callbacks;

import android.view.View;

import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;
import com.ixreria.chat_master.Activity.CmntForVideos;
import com.ixreria.chat_master.Models.CommentModel;

import java.util.HashMap;

import app.resources.IdUtils;

public class PostCommentClickListener implements View.OnClickListener {

    public final CmntForVideos commentScreen;

    public PostCommentClickListener(CmntForVideos commentScreen) {
        this.commentScreen = commentScreen;
    }

    @Override
    public void onClick(View view) {
        if (commentScreen.userSession.isLoggedIn()) {
            if (commentScreen.commentInput.getText().toString().length() > 0) {

                // The id is created before the busy check, so a tap while a post is pending makes
                // an id that is then dropped.
                final String commentid = IdUtils.randomString(10);

                // Blocks a second post while one is in flight; CommentPostCompleteListener clears
                // the flag when the write chain ends.
                if (!commentScreen.isProcessing) {
                    commentScreen.isProcessing = true;
                    CommentModel comment = new CommentModel();
                    // The local copy has no timestamp, while the stored map asks the server to
                    // fill one in.
                    comment.setComment_added_timestamp(null);
                    comment.setC_reply_count(0L);
                    comment.setC_like_count(0L);
                    comment.setComment_id(commentid);
                    comment.setUser_comment(commentScreen.commentInput.getText().toString());
                    comment.setUser_id(commentScreen.userSession.getUserId());
                    comment.setUser_profile_image(commentScreen.userSession.getUserImage());
                    comment.setUser_name(commentScreen.userSession.getUserName());

                    HashMap<String, Object> newComment = new HashMap<>();
                    newComment.put("user_name", commentScreen.userSession.getUserName());
                    newComment.put("user_profile_image", commentScreen.userSession.getUserImage());
                    newComment.put("user_id", commentScreen.userSession.getUserId());
                    newComment.put("comment_id", commentid);
                    newComment.put("user_comment", commentScreen.commentInput.getText().toString());
                    newComment.put("comment_added_timestamp", FieldValue.serverTimestamp());
                    newComment.put("c_like_count", 0);
                    newComment.put("c_dislike_count", 0);
                    newComment.put("c_reply_count", 0);

                    // Clearing must come after both reads of the input text above, or the comment
                    // would be saved empty.
                    commentScreen.commentInput.setText("");
                    // Stored under the video's UserComments collection with the comment id as the
                    // document id; merge keeps any fields already there.
                    commentScreen.firestore.collection("youtube_videos").document(commentScreen.video.getVideo_id()).collection("UserComments").document(commentid)
                            .set(newComment, SetOptions.merge())
                            .addOnCompleteListener(new CommentPostCompleteListener(commentScreen, comment, commentid));
                }
            } else {
                commentScreen.commentInput.setError("Type something");
            }
        } else {
            commentScreen.startLogin();
        }
    }
}
