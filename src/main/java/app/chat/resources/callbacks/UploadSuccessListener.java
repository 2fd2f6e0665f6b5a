/*
 * Success callback for a profile-image upload in the editor.
 */
package app.chat.resources.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.UploadTask;
import com.ixreria.chat_master.Activity.EditProfileActivity;
import com.ixreria.chat_master.Models.SelectedImage;

// The picked profile image is stored: mark it uploaded under its storage name and record the change.
public class UploadSuccessListener implements OnSuccessListener<UploadTask.TaskSnapshot> {
    public final EditProfileActivity activity;

    public UploadSuccessListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
        // Looked up with indexOf, so SelectedImage equality decides which entry matches the
        // current path.
        int index = activity.selectedImages.indexOf(new SelectedImage(activity.currentImagePath));
        // With no match or no names, no entry is updated, but the change is still logged below.
        if (index >= 0 && activity.imageNames.size() > 0) {
            SelectedImage image = activity.selectedImages.get(index);
            image.UploadStatus = true;
            // The last stored name is used, so the name for this upload must be the last one
            // appended.
            image.DownloadUrl = activity.imageNames.get(activity.imageNames.size() - 1);
            activity.imageAdapter.notifyItemChanged(index);
        }
        EditProfileActivity.logImageUpdateAction(activity);
    }
}
