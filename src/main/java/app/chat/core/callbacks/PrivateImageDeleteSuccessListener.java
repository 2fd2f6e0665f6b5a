/*
 * Success side of the storage delete started from the private-images screen; it writes one
 * error-level log entry with an empty tag and changes nothing on screen.
 */
package app.chat.core.callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.ixreria.chat_master.Activity.AddPrivateImages;

// A removed image's file is deleted from storage.
public class PrivateImageDeleteSuccessListener implements OnSuccessListener<Void> {
    public final AddPrivateImages activity;

    public PrivateImageDeleteSuccessListener(AddPrivateImages activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void unused) {
        Log.e("", "image deleted from storage");
    }
}
