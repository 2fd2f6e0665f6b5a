/*
 * Runs after a new reply document is written. On success it increments the parent comment's
 * "c_reply_count" in the comment-type collection, parent document, UserComments sub-collection
 * path. Only after that update succeeds does it append the reply to the activity's list, scroll,
 * refresh the adapter and subscribe this device to a messaging topic named after the comment id.
 * If either write fails, the local list is left unchanged.
 */
package app.callbacks;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixreria.chat_master.Activity.ReplyListActivity;
import com.ixreria.chat_master.Models.ReplyModel;

import java.util.HashMap;

public class ReplyPostListener implements OnCompleteListener<Void>{
    public final ReplyModel model;
    public final ReplyListActivity activity;

    public ReplyPostListener(ReplyListActivity activity,ReplyModel model){
        this.activity = activity;
        this.model = model;
    }
    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if(task.isSuccessful()){

            HashMap<String,Object> map = new HashMap<>();
            // FieldValue.increment makes the server add 1 to the stored value, so two replies
            // saved at once each count instead of overwriting one another.
            map.put("c_reply_count",FieldValue.increment(1));

            activity.firestore.collection(activity.comment.getCmtType())
                    .document(activity.comment.getParentId())
                    .collection("UserComments")
                    .document(activity.comment.getComment_id())
                    .update(map)
                    .
                           addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if(task.isSuccessful()){
                                // Inserting at index size() appends the locally built model, so
                                // the new reply appears without reloading the list from Firestore.
                                activity.replies.add(activity.replies.size(),model);
                                activity.commentList.smoothScrollToPosition(activity.replies.size());
                                activity.replyAdapter.notifyDataSetChanged();
                                Log.e(""," calling to subscribe admin");
                                // Completion and failure of the topic subscription go to the two
                                // topic listeners, each given the activity.
                                FirebaseMessaging.getInstance().subscribeToTopic(activity.comment.getComment_id())
                                        .addOnCompleteListener(new TopicSubscribeCompleteListener(activity))
                                        .addOnFailureListener(new TopicSubscribeFailureListener(activity));
                            }
                        }
                    });
        }
    }
}
