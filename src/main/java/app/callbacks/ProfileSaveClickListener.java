package app.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.EditProfileActivity;

public class ProfileSaveClickListener implements View.OnClickListener {

    public final EditProfileActivity activity;

    public ProfileSaveClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openImagePicker();
    }
}
