/*
 * Routes the save button's click to EditProfileActivity.triggerSaveProfile for the stored
 * activity; the saving itself happens there.
 */
package app.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.EditProfileActivity;

public class SaveProfileClickListener implements View.OnClickListener {

    public final EditProfileActivity activity;

    public SaveProfileClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditProfileActivity.triggerSaveProfile(activity);
    }
}
