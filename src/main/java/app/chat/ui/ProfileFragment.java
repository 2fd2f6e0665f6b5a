/*
 * Shows the signed-in user's profile from locally stored session data and wires its action buttons
 * to listener classes that read its public fields. onCreateView inflates the layout, creates the
 * Firestore and UserSession handles, binds the views, attaches the listeners and fills the fields.
 * onResume fills them again, so they are re-read from the session each time the fragment resumes.
 * Filling goes through refreshProfile, which ends by loading the avatar from Firebase Storage with
 * Glide.
 */
package app.chat.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.resources.UserSession;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.ixreria.chat_master.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment extends Fragment {

    /** Root inflated view */
    public View rootView;

    /** Firebase references */
    public FirebaseFirestore firestore;
    /**
     * Set by loadAvatar to the User_original_images folder, and null until the first loadAvatar
     * call.
     */
    public StorageReference storageRef;

    /** Session / preferences */
    public UserSession userPrefs;

    /** UI elements – profile info */
    public TextView nameText;
    public TextView handleText;
    public CircleImageView avatarImage;
    public TextView genderText;
    public TextView aboutText;
    public TextView interestsText;
    public TextView gemsText;

    /** UI elements – buttons */
    public TextView editButton;
    public TextView logoutButton;
    public TextView deleteButton;
    public TextView backupButton;
    public TextView galleryButton;

    /** Load user avatar */
    public final void loadAvatar() {
        storageRef = FirebaseStorage.getInstance().getReference().child("User_original_images");

        try {
            // A gender of Female, in any letter case, gets the female placeholder and any other
            // value gets the male one. An exception in this block is caught below, leaving the
            // avatar unloaded.
            if (userPrefs.getGender().equalsIgnoreCase("Female")) {
                Glide.with(getActivity())
                        .load(storageRef.child(userPrefs.getUserImage()))
                        .placeholder(R.drawable.ic_female)
                        .error(R.drawable.ic_female)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(avatarImage);
            } else {
                Glide.with(getActivity())
                        .load(storageRef.child(userPrefs.getUserImage()))
                        .placeholder(R.drawable.ic_male)
                        .error(R.drawable.ic_male)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(avatarImage);
            }
        } catch (Exception error) {
            Log.e("", "this is error " + error);
        }

        // Set outside the try, so the handle text is filled even when avatar loading throws.
        handleText.setText(userPrefs.getUserName());
    }

    /** Populate all profile fields from session */
    public final void refreshProfile() {
        try {
            // The text always starts with Searching friend, and each stored comma-separated
            // interest is appended after a comma and three spaces. For example, music,art gives
            // "Searching friend,   music,   art". A stored value of 0 or 1 character leaves only
            // the default.
            String interests = "Searching friend";
            if (UserSession.preferences.getString("userKeyIntrest", "").length() > 1) {
                String[] interestArray = UserSession.preferences.getString("userKeyIntrest", "").split(",");
                if (interestArray.length > 0) {
                    for (int i = 0; i < interestArray.length; i++) {
                        interests = interests + ",   " + interestArray[i];
                    }
                }
            }

            interestsText.setText(interests);
            genderText.setText(userPrefs.getGender());
            handleText.setText(userPrefs.getUserName());
            nameText.setText(userPrefs.getUserName());
            aboutText.setText(UserSession.preferences.getString("userKeyAbout", ""));

            loadAvatar();
        } catch (Exception error) {
            // One exception stops the remaining fields from being set, and the catch only logs it.
            Log.e("", "this is error " + error);
        }
    }

    /** Fragment lifecycle */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_profile_fragments, null);

        firestore = FirebaseFirestore.getInstance();
        // userPrefs has to exist before refreshProfile and before any listener reads it, so it is
        // created ahead of the views.
        userPrefs  = new UserSession(getActivity());

        // Gems count
        gemsText = rootView.findViewById(R.id.gems_number);
        // Gems are set only here, so refreshProfile does not update them on resume.
        gemsText.setText("" + userPrefs.getGems());

        // Profile info fields
        nameText      = rootView.findViewById(R.id.user_name);
        handleText    = rootView.findViewById(R.id._user_name);
        genderText    = rootView.findViewById(R.id.user_gender);
        aboutText     = rootView.findViewById(R.id.about_user);
        interestsText = rootView.findViewById(R.id.usersIntrest);
        avatarImage   = rootView.findViewById(R.id.userImg);

        // Action buttons
        editButton    = rootView.findViewById(R.id.edit_btn);
        logoutButton  = rootView.findViewById(R.id.logout_account);
        deleteButton  = rootView.findViewById(R.id.delete_account);
        backupButton  = rootView.findViewById(R.id.backup_account_with_mail);
        galleryButton = rootView.findViewById(R.id.setUp_your_private_gallery);

        // Wire listeners
        galleryButton.setOnClickListener(new OpenPrivateGalleryClickListener(this));
        // Each listener keeps this fragment and reads its fields when clicked, so the views are
        // assigned before the listeners are attached.
        backupButton.setOnClickListener(new BackupAccountClickListener(this));
        deleteButton.setOnClickListener(new DeleteAccountClickListener(this));
        logoutButton.setOnClickListener(new LogoutClickListener(this));
        editButton.setOnClickListener(new EditProfileClickListener(this));

        refreshProfile();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with the call in onCreateView, the first display fills the fields twice.
        refreshProfile();
    }
}
