package app.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.UserProfileView;

public class UserProfileClickListener implements View.OnClickListener {
    public final UserProfileView view;

    public UserProfileClickListener(UserProfileView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        UserProfileView.fadeOutView(view, view.subscriptionLayout);
    }
}
