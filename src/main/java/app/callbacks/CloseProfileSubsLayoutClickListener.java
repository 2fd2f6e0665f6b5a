/*
 * Click handler that hides the profile screen's subscription layout through
 * UserProfileView.fadeOutView.
 */
package app.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.UserProfileView;

public class CloseProfileSubsLayoutClickListener implements View.OnClickListener {
    public final UserProfileView view;

    public CloseProfileSubsLayoutClickListener(UserProfileView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        UserProfileView.fadeOutView(view, view.subscriptionLayout);
    }
}
