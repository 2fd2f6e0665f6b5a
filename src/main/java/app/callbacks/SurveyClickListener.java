/*
 * Passes each click to a static ChatMessageActivity method together with the stored activity; the
 * listener keeps no other state.
 */
package app.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.ChatMessageActivity;

public class SurveyClickListener implements View.OnClickListener {

    public final ChatMessageActivity activity;

    public SurveyClickListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChatMessageActivity.showPollfishAd(activity);
    }
}
