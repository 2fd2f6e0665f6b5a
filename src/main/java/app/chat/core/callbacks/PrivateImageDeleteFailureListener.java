/*
 * Failure side of a storage delete started from the private-images screen: it only logs the
 * exception, so the user sees nothing and the screen's state stays as it was.
 */
package app.chat.core.callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.ixreria.chat_master.Activity.AddPrivateImages;

import app.lib.util.log.LogHelper;

public class PrivateImageDeleteFailureListener implements OnFailureListener {
    public final AddPrivateImages activity;

    public PrivateImageDeleteFailureListener(AddPrivateImages activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        LogHelper.logException(e, LogHelper.newBuilder("this is error "), "");
    }
}
