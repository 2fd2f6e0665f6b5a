/*
 * Gates calls on the chat screen by subscription. Unsubscribed users are sent to
 * SubscriptionScreen. Subscribed users start CallingActivity with the other user's data under the
 * "userData" extra.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.ixreria.chat_master.Activity.CallingActivity;
import com.ixreria.chat_master.Activity.ChatMessageActivity;
import com.ixreria.chat_master.Activity.SubscriptionScreen;

public class CallClickListener implements View.OnClickListener {
    public final ChatMessageActivity activity;

    public CallClickListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.userSession.isSubscribed()) {
            Intent intent = new Intent(activity, SubscriptionScreen.class);
            activity.startActivity(intent);

        } else {
            // Set only on the subscribed path, so a tap that leads to the subscription screen
            // leaves callStarted unchanged.
            activity.callStarted = true;
            Intent i = new Intent(activity, CallingActivity.class);
            i.putExtra("userData", activity.otherUser);
            activity.startActivity(i);
        }
    }
}
