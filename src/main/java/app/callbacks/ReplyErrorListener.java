/*
 * Failure handler for a task started from the reply list screen: it hides the progress bar, shows
 * a short generic toast and logs the exception message.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.ixreria.chat_master.Activity.ReplyListActivity;

public class ReplyErrorListener implements OnFailureListener {

    public final ReplyListActivity activity;

    public ReplyErrorListener(ReplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        // Hiding the bar keeps the spinner from staying on screen after the failed task.
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
        Log.e("", "this is error " + e.getMessage());
    }
}
