/*
 * Logs the exception message when the topic subscription fails, at error level with an empty tag.
 * It is the failure-side partner of TopicSubscribeCompleteListener and changes no state.
 */
package app.callbacks;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.ixreria.chat_master.Activity.ReplyListActivity;

// The comment's reply-notification topic subscription failed.
public class TopicSubscribeFailureListener implements OnFailureListener {
    public final ReplyListActivity activity;

    public TopicSubscribeFailureListener(ReplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.e("", " topic is subscribe failed " + e.getMessage());
    }
}
