/*
 * Logs the message of a failed task started from the profile view; it does not retry and does not
 * update the view.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.ixreria.chat_master.Activity.UserProfileView;

public class ProfileErrorListener implements OnFailureListener {

    public final UserProfileView view;

    public ProfileErrorListener(UserProfileView view) {
        this.view = view;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("", "this is error " + e.getMessage());
    }
}
