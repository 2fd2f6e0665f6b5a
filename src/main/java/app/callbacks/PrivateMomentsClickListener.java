/*
 * Gates the private-moments screen behind 10 gems. With fewer, it shows the access panel with the
 * cost and current balance and fades in subsLayout. Otherwise it takes 10 gems through the session
 * and opens ShowPrivateMoments with the other user's data and is_full_data set to true.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.ixreria.chat_master.Activity.ChatMessageActivity;
import com.ixreria.chat_master.Activity.ShowPrivateMoments;

import app.lib.util.log.LogHelper;

/** OnClickListener for the private-moments action on the chat message screen. */
public class PrivateMomentsClickListener implements View.OnClickListener {
    public final ChatMessageActivity activity;

    public PrivateMomentsClickListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Exactly 10 gems is enough: 10 leaves 0 after the deduction, while 9 shows "Currently you
        // have 9 ".
        if (activity.userSession.getGems() < 10) {
            activity.privateContentAccess.setVisibility(View.VISIBLE);
            activity.privateContentCost.setText("You Need 10 ");
            activity.currentlyOwnGem.setText(LogHelper.newBuilder("Currently you have ")
                    .append(activity.userSession.getGems()).append(" ").toString());
            ChatMessageActivity.fadeInView(activity, activity.subsLayout);
        } else {
            // spend the gems and open the private moments screen
            activity.userSession.setGems(activity.userSession.getGems() - 10);
            Intent intent = new Intent(activity, ShowPrivateMoments.class);
            intent.putExtra("usr_prof_data", activity.otherUser);
            intent.putExtra("is_full_data", true);
            activity.startActivity(intent);
        }
    }
}
