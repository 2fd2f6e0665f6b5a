/*
 * Fades in the chat screen's subscription layout on click by calling
 * ChatMessageActivity.fadeInView with that activity's subsLayout.
 */
package app.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.ChatMessageActivity;

public class ShowSubsLayoutClickListener implements View.OnClickListener{
    public final ChatMessageActivity activity;
    public ShowSubsLayoutClickListener(ChatMessageActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        ChatMessageActivity.fadeInView(activity, activity.subsLayout);
    }

}
