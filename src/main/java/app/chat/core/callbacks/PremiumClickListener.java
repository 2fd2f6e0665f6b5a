/*
 * Starts SubscriptionScreen on top of the video player, with a single boolean extra on the intent.
 */
package app.chat.core.callbacks;

import android.content.Intent;
import android.view.View;

import com.ixreria.chat_master.Activity.SubscriptionScreen;
import com.ixreria.chat_master.Activity.VideoPlayFullScreen;
import com.ixreria.chat_master.R;

// The premium badge opens the subscription screen (its back leads on to the main screen).
public class PremiumClickListener implements View.OnClickListener {
    public final VideoPlayFullScreen screen;

    public PremiumClickListener(VideoPlayFullScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        Intent subs = new Intent(screen, SubscriptionScreen.class);
        // from_full_screen is set to true; it is the only extra the intent carries.
        subs.putExtra("from_full_screen", true);
        screen.startActivity(subs);
        // Called right after startActivity so that this transition uses the nothing and fade-in
        // animations in place of the default ones.
        screen.overridePendingTransition(R.anim.nothing, R.anim.fade_in_anim);
    }
}
