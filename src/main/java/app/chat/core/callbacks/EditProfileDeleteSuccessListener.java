/*
 * Success side of the storage delete started from the profile editor; it writes one error-level
 * log entry with an empty tag and leaves the editor's state unchanged.
 */
package app.chat.core.callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.ixreria.chat_master.Activity.EditProfileActivity;

// A removed image's file is deleted from storage.
public class EditProfileDeleteSuccessListener implements OnSuccessListener<Void> {
    public final EditProfileActivity activity;

    public EditProfileDeleteSuccessListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void unused) {
        Log.e("", "image deleted from storage");
    }
}
