/*
 * Posts a new comment from the comments fragment's text box. It builds a local CommentModel and a
 * Firestore field map with the same values, then clears the box. It writes the map under the
 * current video and hands the model to CommentPostListener for completion. Logged-out users get no
 * response, and an empty box only shows an error.
 */
package app.chat.ui;

import android.util.Log;
import android.view.View;

import app.resources.IdUtils;

import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;
import com.ixreria.chat_master.Models.CommentModel;

import java.util.HashMap;

public class CommentSendListener implements View.OnClickListener {
    public final CommentsFragment owner;

    public CommentSendListener(CommentsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.session.isLoggedIn()) {
            if (owner.comment_et.getText().toString().length() > 0) {
                // The ten-character random id is both the Firestore document id and the comment_id
                // field, so the two always match.
                String commentId = IdUtils.randomString(10);
                Log.e("", "this is line 250");
                // ignore clicks while a comment is already being posted
                if (!owner.commentPosting) {
                    owner.commentPosting = true;
                    CommentModel commentModel = new CommentModel();
                    // Left null locally because the stored value is a server timestamp that
                    // Firestore fills in on write.
                    commentModel.setComment_added_timestamp(null);
                    commentModel.setC_reply_count(0L);
                    commentModel.setC_like_count(0L);
                    commentModel.setComment_id(commentId);
                    commentModel.setUser_comment(owner.comment_et.getText().toString());
                    commentModel.setUser_id(owner.session.getUserId());
                    commentModel.setUser_profile_image(owner.session.getUserImage());
                    commentModel.setUser_name(owner.session.getUserName());
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("user_name", owner.session.getUserName());
                    map.put("user_profile_image", owner.session.getUserImage());
                    map.put("user_id", owner.session.getUserId());
                    map.put("comment_id", commentId);
                    map.put("user_comment", owner.comment_et.getText().toString());
                    map.put("comment_added_timestamp", FieldValue.serverTimestamp());
                    map.put("c_like_count", 0);
                    map.put("c_dislike_count", 0);
                    map.put("c_reply_count", 0);
                    // Cleared only after both the model and the map have read the text; clearing
                    // earlier would post an empty comment.
                    owner.comment_et.setText("");
                    Log.e("", "this is line 275");
                    // Merge write to youtube_videos/{video id}/UserComments/{commentId}; the video
                    // comes from CommentsFragment's static currentVideo.
                    owner.firebaseFirestore.collection("youtube_videos").document(CommentsFragment.currentVideo.getVideo_id()).collection("UserComments")
                            .document(commentId).set(map, SetOptions.merge()).addOnCompleteListener(new CommentPostListener(owner, commentModel, commentId));
                }
            } else {
                owner.comment_et.setError("Type something");
            }
        }
    }
}
