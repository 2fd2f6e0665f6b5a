/*
 * Opens the message screen for a tapped chat row and passes the friend's user id and a false
 * isDetailAvailable flag. Before that it records the row position in the static
 * ChatNav.selectedPosition.
 */
package app.chat.adapter;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.resources.ChatNav;
import app.chat.list.ChatListFragment;

import com.ixreria.chat_master.Activity.ChatMessageActivity;
import com.ixreria.chat_master.Models.ChattingUsersModel;

public final class ChatOpenClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int position;
    public final ChattingUsersModel chatUser;

    public ChatOpenClickListener(Fragment fragment, int position, ChattingUsersModel chatUser) {
        this.fragment = fragment;
        this.position = position;
        this.chatUser = chatUser;
    }

    @Override
    public void onClick(View v) {
        // A null fragment, or any fragment other than ChatListFragment, makes the tap do nothing;
        // the activity is taken from the fragment at click time.
        if (fragment != null) {
            if (fragment instanceof ChatListFragment) {
                ChatListFragment cf = (ChatListFragment) fragment;
                ChatNav.selectedPosition = position;
                Intent intent = new Intent(cf.getActivity(), ChatMessageActivity.class);
                intent.putExtra("", chatUser.getFrndUserId());
                intent.putExtra("isDetailAvailable", false);
                cf.getActivity().startActivity(intent);
            }
        }
    }
}
