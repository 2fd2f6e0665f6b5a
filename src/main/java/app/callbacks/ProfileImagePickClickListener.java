/*
 * Click handler that passes picking a profile image to EditProfileActivity.openImagePicker; it
 * keeps nothing but that activity.
 */
package app.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.EditProfileActivity;

public class ProfileImagePickClickListener implements View.OnClickListener {

    public final EditProfileActivity activity;

    public ProfileImagePickClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openImagePicker();
    }
}
