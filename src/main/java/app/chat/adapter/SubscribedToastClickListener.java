/*
 * Shows a short toast on every tap saying the plan is already subscribed; it changes no state.
 */
package app.chat.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

public final class SubscribedToastClickListener implements View.OnClickListener {
    public final Activity activity;

    public SubscribedToastClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "You have already subscribed this plan", Toast.LENGTH_SHORT).show();
    }
}
