/*
 * Runnable that sets the stored view to GONE when executed, so the view no longer takes up layout
 * space.
 */
package app.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.UserProfileView;

public class HideViewRunnable implements Runnable{
    public final View view;
    public final UserProfileView profileView;

    public HideViewRunnable(UserProfileView profileView,View view){
        this.profileView = profileView;
        this.view = view;
    }
    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
