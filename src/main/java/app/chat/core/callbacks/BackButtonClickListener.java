/*
 * Back button of the private-moments screen: a tap behaves just like the system back key by
 * calling the activity's onBackPressed.
 */
package app.chat.core.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.ShowPrivateMoments;

public class BackButtonClickListener implements View.OnClickListener {
    public final ShowPrivateMoments activity;

    public BackButtonClickListener(ShowPrivateMoments activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
