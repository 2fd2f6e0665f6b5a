/*
 * Completion callback on the profile editor; it runs for success and failure alike.
 */
package app.chat.resources.callbacks;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ixreria.chat_master.Activity.EditProfileActivity;

// The profile-image change is recorded in the realtime database.
public class ActionCompleteListener implements OnCompleteListener<Void> {
    public final EditProfileActivity activity;

    public ActionCompleteListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // The result is only logged as true or false; neither outcome changes the editor or
        // retries.
        Log.e("", "user action saved " + task.isSuccessful());
    }
}
