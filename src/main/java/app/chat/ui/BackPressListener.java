/*
 * Click handler that runs the host activity's back handling, but only when the comments fragment
 * is attached to a VideoPlayScreen; otherwise the click does nothing.
 */
package app.chat.ui;

import android.app.Activity;
import android.view.View;

import com.ixreria.chat_master.Activity.VideoPlayScreen;

public class BackPressListener implements View.OnClickListener {

    public final CommentsFragment owner;

    public BackPressListener(CommentsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Activity activity = owner.getActivity();
        if(activity instanceof VideoPlayScreen){
            activity.onBackPressed();
        }
    }
}
