/*
 * After a private-image upload succeeds, finds the SelectedImage for the activity's current
 * imagePath. It marks that image uploaded, stores the newest private image name on it and
 * refreshes only that adapter row.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.UploadTask;
import com.ixreria.chat_master.Activity.AddPrivateImages;
import com.ixreria.chat_master.Models.SelectedImage;

// The picked private image is stored: mark it uploaded under its storage name.
public class UploadSuccessListener implements OnSuccessListener<UploadTask.TaskSnapshot> {
    public final AddPrivateImages activity;

    public UploadSuccessListener(AddPrivateImages activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
        // The lookup builds a SelectedImage from the path alone and relies on SelectedImage
        // equality; -1 means nothing matched, and then nothing changes.
        int index = activity.selectedImages.indexOf(new SelectedImage(activity.imagePath));
        if (index >= 0 && activity.privateImageNames.size() > 0) {
            SelectedImage image = activity.selectedImages.get(index);
            image.UploadStatus = true;
            // The last entry of privateImageNames is taken as this upload's name, so the name has
            // to be appended before this callback runs.
            image.DownloadUrl = activity.privateImageNames.get(activity.privateImageNames.size() - 1);
            activity.imageAdapter.notifyItemChanged(index);
        }
    }
}
