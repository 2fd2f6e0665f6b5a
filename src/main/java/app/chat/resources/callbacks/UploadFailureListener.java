/*
 * Failure callback for an upload started from the profile editor: it logs the exception and leaves
 * the picture list and its upload states unchanged.
 */
package app.chat.resources.callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.ixreria.chat_master.Activity.EditProfileActivity;

import app.lib.util.log.LogHelper;

public class UploadFailureListener implements OnFailureListener {
    public final EditProfileActivity activity;

    public UploadFailureListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        LogHelper.logException(e, LogHelper.newBuilder("this is error "), "");
    }
}
