/*
 * Completion listener that logs the task's isSuccessful result; onComplete runs after success and
 * after failure alike, and no fragment state or view is changed.
 */
package app.chat.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

// The comment's reply-notification topic subscription finished.
public class TopicSubscribeCompleteListener implements OnCompleteListener<Void> {
    public final CommentsFragment fragment;

    public TopicSubscribeCompleteListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Task<Void> task) {
        Log.e("", " topic is subscribed " + task.isSuccessful());
    }
}
