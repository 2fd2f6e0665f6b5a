/*
 * Clears the chat activity's ad flag and hides both the private-content panel and the given view
 * when run, for example when posted to a handler.
 */
package app.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.ChatMessageActivity;

public class ChatHideRunnable implements Runnable {

    public final ChatMessageActivity activity;
    public final View view;

    public ChatHideRunnable(ChatMessageActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        activity.adFlag = false;
        activity.privateContentAccess.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
    }
}
