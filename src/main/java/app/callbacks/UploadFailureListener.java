/*
 * Logs a failed private-image upload through LogHelper.logException with an error prefix. No
 * SelectedImage is marked here, so the item's upload status stays as it was.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.ixreria.chat_master.Activity.AddPrivateImages;

import app.lib.util.log.LogHelper;

public class UploadFailureListener implements OnFailureListener {
    public final AddPrivateImages activity;

    public UploadFailureListener(AddPrivateImages activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        LogHelper.logException(e, LogHelper.newBuilder("this is error "), "");
    }
}
