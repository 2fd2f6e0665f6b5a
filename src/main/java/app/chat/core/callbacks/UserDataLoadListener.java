/*
 * Completion callback for reading the user's document on the private-moments screen; it runs on
 * success and failure alike.
 */
package app.chat.core.callbacks;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.ixreria.chat_master.Activity.ShowPrivateMoments;
import com.ixreria.chat_master.Models.UserDataModel;

// The user's document is read: show the private images, as with a user handed over in full.
public class UserDataLoadListener implements OnCompleteListener<DocumentSnapshot> {
    public final ShowPrivateMoments activity;

    public UserDataLoadListener(ShowPrivateMoments activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        if (task.isSuccessful() && task.getResult().exists()) {
            activity.userData = task.getResult().toObject(UserDataModel.class);
            if (activity.userData.getUserPrivateImgList() != null) {
                // The images are appended to privateImages, keeping any already there, while the
                // adapter receives only the loaded list.
                activity.privateImages.addAll(activity.userData.getUserPrivateImgList());
                activity.adapter.updateList(activity.userData.getUserPrivateImgList());
            }
        }
        // Done for every outcome, so the spinner goes away even when the read fails.
        activity.progressBar.setVisibility(View.GONE);
        // An empty list after a failure, a missing document or a null image list shows the
        // no-private-images message.
        if (activity.privateImages.size() == 0) {
            activity.noPrivateMessage.setVisibility(View.VISIBLE);
        }
    }
}
