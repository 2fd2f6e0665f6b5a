/*
 * On click, opens the subscription screen from the chat activity and swaps the default transition
 * for a custom fade.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.ixreria.chat_master.Activity.ChatMessageActivity;
import com.ixreria.chat_master.Activity.SubscriptionScreen;
import com.ixreria.chat_master.R;

public class OpenSubscriptionClickListener implements View.OnClickListener {

    public final ChatMessageActivity activity;

    public OpenSubscriptionClickListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent subs = new Intent(activity, SubscriptionScreen.class);
        activity.startActivity(subs);
        // This must follow startActivity to take effect: the new screen fades in while the old one
        // plays the nothing animation.
        activity.overridePendingTransition(R.anim.nothing, R.anim.fade_in_anim);
    }
}
