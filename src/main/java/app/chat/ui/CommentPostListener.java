/*
 * Runs after a comment write completes. On failure it only clears the fragment's commentPosting
 * flag. On success it puts the comment at the top of the local list and increments the video's
 * yt_comment_count in Firestore. Once that update completes, it clears the flag, refreshes the
 * adapter and, if the update succeeded, subscribes to the given messaging topic.
 */
package app.chat.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixreria.chat_master.Models.CommentModel;

import java.util.HashMap;
import java.util.Map;

public class CommentPostListener implements OnCompleteListener<Void> {

    public final CommentsFragment owner;
    public final CommentModel comment;
    public final String topic;

    public CommentPostListener(CommentsFragment owner, CommentModel comment, String topic) {
        this.owner = owner;
        this.comment = comment;
        this.topic = topic;
    }

    @Override
    public void onComplete(Task<Void> setTask) {
        // The flag is cleared on this failure path and again after the count update, so it does
        // not stay set on either path.
        if (!setTask.isSuccessful()) {
            owner.commentPosting = false;
            return;
        }

        Log.e("", "this is line 285");

        // Store the comment locally
        owner.comments.add(0, comment);

        // Increment the comment count on the video document
        Map<String, Object> update = new HashMap<>();
        // FieldValue.increment adds 1 on the server, so two posts saved at the same time both
        // count instead of one overwriting the other's value.
        update.put("yt_comment_count", FieldValue.increment(1L));

        owner.firebaseFirestore.collection("youtube_videos")
                .document(CommentsFragment.currentVideo.getVideo_id())
                .update(update)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> updateTask) {
                        // Reset the posting flag and refresh the list
                        owner.commentPosting = false;
                        // The adapter is refreshed even when the count update failed, because the
                        // comment was already inserted at index 0 of the local list.
                        owner.adapter.notifyDataSetChanged();
                        if (updateTask.isSuccessful()) {
                            Log.e("", "this is line 303");

                            // Subscribe to the topic
                            Log.e("", " calling to subscribe admin");
                            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                                    .addOnCompleteListener(new TopicSubscribeCompleteListener(owner))
                                    .addOnFailureListener(new TopicSubscribeFailureListener(owner));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e("", "this is error 314 " + e);
                    }
                });
    }
}
