/*
 * Logs whether ReplyListActivity's reply-notification topic subscription succeeded, at error level
 * with an empty tag. The result changes no activity state.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ixreria.chat_master.Activity.ReplyListActivity;

// The comment's reply-notification topic subscription finished.
public class TopicSubscribeCompleteListener implements OnCompleteListener<Void> {
    public final ReplyListActivity activity;

    public TopicSubscribeCompleteListener(ReplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        Log.e("", " topic is subscribed " + task.isSuccessful());
    }
}
