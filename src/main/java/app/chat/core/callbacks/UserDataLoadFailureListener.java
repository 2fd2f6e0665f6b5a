/*
 * Failure callback for reading a user's document on the private-moments screen.
 */
package app.chat.core.callbacks;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.ixreria.chat_master.Activity.ShowPrivateMoments;

import app.lib.util.log.LogHelper;

public class UserDataLoadFailureListener implements OnFailureListener {
    public final ShowPrivateMoments activity;

    public UserDataLoadFailureListener(ShowPrivateMoments activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // The progress bar is hidden first so the spinner does not stay up; the error is then
        // logged, and no empty-state message is shown on this path.
        activity.progressBar.setVisibility(View.GONE);
        LogHelper.logException(e, LogHelper.newBuilder("this is error "), "");
    }
}
