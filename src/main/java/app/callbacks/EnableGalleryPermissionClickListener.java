package app.callbacks;

import android.Manifest;
import android.view.View;

import com.ixreria.chat_master.Activity.AddPrivateImages;

/** OnClickListener that asks for the READ/WRITE external-storage permission. */
public class EnableGalleryPermissionClickListener implements View.OnClickListener {
    public final AddPrivateImages activity;

    public EnableGalleryPermissionClickListener(AddPrivateImages activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        activity.requestPermissions(permissions, 2001);
    }
}
