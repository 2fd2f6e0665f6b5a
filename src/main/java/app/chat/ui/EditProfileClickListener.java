/*
 * Starts EditProfileActivity from the profile fragment's host activity; getActivity() must be
 * non-null here, so the fragment has to be attached when the button is clicked.
 */
package app.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixreria.chat_master.Activity.EditProfileActivity;

public class EditProfileClickListener implements View.OnClickListener {

    public final ProfileFragment owner;

    public EditProfileClickListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Activity activity = owner.getActivity();
        Intent intent = new Intent(activity, EditProfileActivity.class);
        activity.startActivity(intent);
    }
}
