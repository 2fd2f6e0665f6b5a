/*
 * Handles the gallery's add-more cell for two host activities. In EditProfileActivity it opens the
 * image picker, and in AddPrivateImages it starts the storage-permission check. Any other activity
 * makes the click do nothing.
 */
package app.chat.adapter;

import android.app.Activity;
import android.view.View;

import com.ixreria.chat_master.Activity.AddPrivateImages;
import com.ixreria.chat_master.Activity.EditProfileActivity;

public class AddMoreImagesClickListener implements View.OnClickListener {


    public final Activity activity;

    /**
     * The view holder argument is accepted but not stored; only the activity is kept.
     */
    public AddMoreImagesClickListener(GalleryViewHolder galleryViewHolder, Activity activity) {

        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        if (activity instanceof EditProfileActivity) {
            EditProfileActivity editProfile = (EditProfileActivity) activity;
            editProfile.openImagePicker();
        } else if (activity instanceof AddPrivateImages) {
            AddPrivateImages addPrivateImages = (AddPrivateImages) activity;
            addPrivateImages.checkStoragePermission();
        }
    }

}
