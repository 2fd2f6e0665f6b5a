package app.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.AddPrivateImages;

// The "add images" area: pick (and crop) a picture once the storage permission is there.
public class AddImagesClickListener implements View.OnClickListener {
    public final AddPrivateImages activity;

    public AddImagesClickListener(AddPrivateImages activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkStoragePermission();
    }
}
