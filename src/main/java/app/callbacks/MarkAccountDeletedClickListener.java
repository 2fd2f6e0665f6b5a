/*
 * Click handler that passes the edit-profile activity to EditProfileActivity.markAccountDeleted.
 */
package app.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.EditProfileActivity;

public class MarkAccountDeletedClickListener implements View.OnClickListener {

    public final EditProfileActivity activity;

    public MarkAccountDeletedClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditProfileActivity.markAccountDeleted(activity);
    }
}
