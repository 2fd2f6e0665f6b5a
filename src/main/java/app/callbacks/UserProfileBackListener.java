/*
 * Click handler that runs the profile screen's normal back handling through onBackPressed.
 */
package app.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.UserProfileView;

public class UserProfileBackListener implements View.OnClickListener{
    public final UserProfileView profileView;

    public UserProfileBackListener(UserProfileView profileView){
        this.profileView = profileView;
    }

    @Override
    public void onClick(View v) {
        profileView.onBackPressed();
    }
}
