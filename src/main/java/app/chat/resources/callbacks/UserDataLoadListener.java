/*
 * Fills EditProfileActivity from the user's stored document. It sets the text fields and the
 * switch, loads the profile picture through Glide, rebuilds the picture list and the upload
 * counter, and selects the matching topic buttons, then clears the unsaved flag.
 */
package app.chat.resources.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.ixreria.chat_master.Activity.EditProfileActivity;
import com.ixreria.chat_master.Models.SelectedImage;
import com.ixreria.chat_master.Models.UserDataModel;
import com.ixreria.chat_master.R;

// The user's document is read: fill the edit form (name, gender, about, VIP-only switch, profile picture,
// pictures with the "add more" slot after them, selected topics) without counting it as a change.
public class UserDataLoadListener implements OnCompleteListener<DocumentSnapshot> {
    public final EditProfileActivity activity;

    public UserDataLoadListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        // A failed read or a missing document returns at once, leaving the form blank and the
        // unsaved flag as it was.
        if (!task.isSuccessful() || !task.getResult().exists()) {
            return;
        }
        UserDataModel user = task.getResult().toObject(UserDataModel.class);
        activity.userNameView.setText(user.getUserName());
        activity.genderView.setText(user.getUserGender());
        activity.aboutEdit.setText(user.getUserAbout());
        activity.vipTalkSwitch.setChecked(user.isUserVipTalkOnly());

        // A gender of "female" in any letter case gives the female icon; anything else, null
        // included, gives the male one.
        int placeholder = "Female".equalsIgnoreCase(user.getUserGender()) ? R.drawable.ic_female : R.drawable.ic_male;
        // An empty or null image name skips the load, so the profile view keeps whatever it showed
        // before.
        if (user.getUserImage() != null && user.getUserImage().length() > 0) {
            Glide.with(activity)
                    .load(FirebaseStorage.getInstance().getReference().child("User_original_images/" + user.getUserImage()))
                    .placeholder(placeholder)
                    .error(placeholder)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(activity.profileImage);
        }

        if (user.getUserImgList() != null && user.getUserImgList().size() > 0) {
            // further uploads are named "<n>_" + the base name, n past the ones there are and the highest n among them
            String numbered = "_" + activity.session.getImageBaseName();
            // With base name x and a counter starting at 0, names 0_x and 3_x give a counter of 4,
            // and the size check below keeps it at 4; names without the suffix count only through
            // the size.
            for (String name : user.getUserImgList()) {
                activity.imageNames.add(name);
                // Loaded pictures are added as already uploaded, to both imageNames and
                // selectedImages.
                activity.selectedImages.add(new SelectedImage(name, true, "Main", name, true));
                if (name.endsWith(numbered))
                    activity.uploadCounter = Math.max(activity.uploadCounter, Integer.parseInt(name.substring(0, name.length() - numbered.length())) + 1);
            }
            activity.uploadCounter = Math.max(activity.uploadCounter, user.getUserImgList().size());
            // Three pictures give four entries, the last one a null slot; five pictures leave no
            // slot.
            if (activity.selectedImages.size() < 5) {
                activity.selectedImages.add(null);
            }
            activity.emptyImageBackground.setVisibility(View.GONE);
            activity.imageAdapter.notifyDataSetChanged();
        }

        if (user.getUserIntrestList() != null) {
            ViewGroup topics = activity.findViewById(R.id.flex_box);
            for (int i = 0; i < topics.getChildCount(); i++) {
                View topic = topics.getChildAt(i);
                // Only Button children whose text appears in the interest list are selected.
                if (topic instanceof Button && user.getUserIntrestList().contains(((Button) topic).getText().toString())) {
                    activity.genreClick(topic);
                }
            }
        }
        // This must stay last so the setters and genreClick calls above never leave the form
        // marked as edited.
        activity.hasUnsavedChanges = false;
    }
}
