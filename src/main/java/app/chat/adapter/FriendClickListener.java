/*
 * Opens the chat screen for a friend tapped in the friends list. The listener captures the
 * fragment, row position and friend model when the row is bound. On click it starts
 * ChatMessageActivity with the friend's user id, then plays a fall-down enter animation. Taps are
 * ignored when there is no fragment or it is not a FriendsListFragment.
 */
package app.chat.adapter;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.chat.list.FriendsListFragment;
import com.ixreria.chat_master.Activity.ChatMessageActivity;
import com.ixreria.chat_master.Models.FriendsModel;
import com.ixreria.chat_master.R;

public final class FriendClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int position;
    public final FriendsModel friend;

    public FriendClickListener(Fragment fragment, int position, FriendsModel friend) {
        this.fragment = fragment;
        this.position = position;
        this.friend = friend;
    }

    @Override
    public void onClick(View view) {
        if (fragment != null) {
            if (fragment instanceof FriendsListFragment) {
                // Open the chat screen for the tapped friend
                Intent intent = new Intent(fragment.getActivity(), ChatMessageActivity.class);
                intent.putExtra("", friend.getUserId());
                intent.putExtra("isDetailAvailable", false);
                fragment.getActivity().startActivity(intent);
                // This call comes right after startActivity so the custom animations apply to that
                // transition.
                fragment.getActivity().overridePendingTransition(R.anim.da_item_anim_fall_down, R.anim.nothing);
            }
        }
    }
}
