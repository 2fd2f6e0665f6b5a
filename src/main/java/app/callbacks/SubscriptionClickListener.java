/*
 * Click handler that opens SubscriptionScreen from the chat screen. Unlike the profile-opening
 * listeners, it does not finish the chat activity, so Back returns to the chat.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.ixreria.chat_master.Activity.ChatMessageActivity;
import com.ixreria.chat_master.Activity.SubscriptionScreen;

public class SubscriptionClickListener implements View.OnClickListener {

    public final ChatMessageActivity activity;

    public SubscriptionClickListener(ChatMessageActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SubscriptionScreen.class);
        activity.startActivity(intent);
    }
}
