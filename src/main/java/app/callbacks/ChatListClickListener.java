/*
 * Opens the chat list from the main activity. It selects tab 3, clears onHomeScreen, and replaces
 * fragment_container with the fragment tagged "chatList", reusing an existing one or creating a
 * ChatTabsFragment. Either way the transaction is kept in the activity's fragmentTransaction field
 * and added to the back stack, so Back returns to the previous screen.
 */
package app.callbacks;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixreria.chat_master.Activity.JavaMainActivity;
import com.ixreria.chat_master.R;

import app.chat.ui.ChatTabsFragment;

public class ChatListClickListener implements View.OnClickListener {
    public final JavaMainActivity activity;

    public ChatListClickListener(JavaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Looked up before any transaction, so a fragment already registered under "chatList" is
        // reused instead of a second one being created.
        Fragment cachedFrag = activity.getSupportFragmentManager().findFragmentByTag("chatList");
        JavaMainActivity.selectTab(activity, 3);
        activity.onHomeScreen = false;
        // reuse the existing chat list fragment when there is one
        if(cachedFrag!=null){
            activity.fragmentTransaction = activity.fragmentManager.beginTransaction();
            activity.fragmentTransaction.replace(R.id.fragment_container,cachedFrag, "chatList");
            activity.fragmentTransaction.addToBackStack(null);
            activity.fragmentTransaction.commit();
        }
        else {
            activity.fragmentTransaction = activity.fragmentManager.beginTransaction();
            ChatTabsFragment chatTabsFragment = new ChatTabsFragment();
            activity.fragmentTransaction.replace(R.id.fragment_container, chatTabsFragment, "chatList");
            // The reuse path adds an unnamed back-stack entry while this path names it "chatList",
            // so popping by that name only matches entries made here.
            activity.fragmentTransaction.addToBackStack("chatList");
            activity.fragmentTransaction.commit();
        }
    }
}
