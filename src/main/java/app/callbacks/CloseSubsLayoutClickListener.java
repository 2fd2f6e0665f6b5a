/*
 * Click handler that hides the chat screen's subscription layout, the same layout AdRewardRunnable
 * hides after a reward.
 */
package app.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.ChatMessageActivity;

public class CloseSubsLayoutClickListener implements View.OnClickListener {
    public final ChatMessageActivity activity;

    public CloseSubsLayoutClickListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChatMessageActivity.fadeOutView(activity, activity.subsLayout);
    }
}
