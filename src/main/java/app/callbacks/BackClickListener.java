/*
 * Click handler that routes a view tap to the subscription screen's onBackPressed, so the tap acts
 * like the system back key.
 */
package app.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.SubscriptionScreen;

public class BackClickListener implements View.OnClickListener {

    public final SubscriptionScreen screen;

    public BackClickListener(SubscriptionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.onBackPressed();
    }
}
