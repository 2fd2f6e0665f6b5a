/*
 * Fills the private-image screen from the user's stored document. Each saved name is added to both
 * privateImageNames and selectedImages as an entry already marked uploaded. A null slot for adding
 * more follows when fewer than 5 entries are shown, and the empty-state background is then hidden.
 */
package app.callbacks;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.ixreria.chat_master.Activity.AddPrivateImages;
import com.ixreria.chat_master.Models.SelectedImage;
import com.ixreria.chat_master.Models.UserDataModel;

// Shows the private images the user already has, with the empty "add more" slot after them.
public class UserDataCompleteListener implements OnCompleteListener<DocumentSnapshot> {
    public final AddPrivateImages activity;

    public UserDataCompleteListener(AddPrivateImages activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        if (task.isSuccessful() && task.getResult().exists()) {
            UserDataModel user = task.getResult().toObject(UserDataModel.class);
            if (user.getUserPrivateImgList() != null && user.getUserPrivateImgList().size() > 0) {
                for (String name : user.getUserPrivateImgList()) {
                    activity.privateImageNames.add(name);
                    // Each entry is built from the stored name, used in two argument positions,
                    // with both boolean flags set to true.
                    activity.selectedImages.add(new SelectedImage(name, true, "Main", name, true));
                }
                // Five stored images means no null slot is added, so the add-more cell disappears
                // at 5; with 3 the list becomes 3 images plus one null.
                if (activity.selectedImages.size() < 5) {
                    activity.selectedImages.add(null);
                }
                // If there are no stored images, neither the empty background nor the adapter is
                // touched.
                activity.emptyImageBackground.setVisibility(View.GONE);
                activity.imageAdapter.notifyDataSetChanged();
            }
        }
    }
}
