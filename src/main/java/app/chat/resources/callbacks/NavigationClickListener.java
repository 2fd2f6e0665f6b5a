package app.chat.resources.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.EditProfileActivity;

// The toolbar's back arrow: leaves as the back key does (saving unsaved changes first).
public class NavigationClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public NavigationClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
