/*
 * Grants the ad reward: it hides the subscription layout, adds 5 gems to the session's count (12
 * becomes 17) and shows the reward dialog for 5.
 */
package app.callbacks;

import com.ixreria.chat_master.Activity.ChatMessageActivity;

public class AdRewardRunnable implements Runnable {

    public final ChatMessageActivity activity;

    public AdRewardRunnable(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ChatMessageActivity.fadeOutView(activity, activity.subsLayout);
        activity.userSession.setGems(activity.userSession.getGems() + 5);
        activity.showPearlRewardDialog(activity, 5);
    }
}
