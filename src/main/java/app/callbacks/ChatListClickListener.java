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
        Fragment cachedFrag = activity.getSupportFragmentManager().a("chatList");
        JavaMainActivity.selectTab(activity, 3);
        activity.onHomeScreen = false;
        // reuse the existing chat list fragment when there is one
        if(cachedFrag!=null){
            activity.fragmentTransaction = new b.m.a.a_2((b.m.a.j) activity.fragmentManager);
            activity.fragmentTransaction.a(R.id.fragment_container,cachedFrag, "chatList");
            activity.fragmentTransaction.a((String) null);
            activity.fragmentTransaction.a();
        }
        else {
            activity.fragmentTransaction = new b.m.a.a_2((b.m.a.j) activity.fragmentManager);
            ChatTabsFragment chatTabsFragment = new ChatTabsFragment();
            activity.fragmentTransaction.a(R.id.fragment_container, chatTabsFragment, "chatList");
            activity.fragmentTransaction.a("chatList");
            activity.fragmentTransaction.a();
        }
    }
}
