/*
 * On click, smoothly scrolls the StrangerFragment's list to the position captured at bind time. In
 * any other fragment, the click does nothing. The holder argument is not kept, and the position is
 * not updated if the list later changes.
 */
package app.chat.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.chat.ui.StrangerFragment;

public class ScrollToPositionListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int position;

    public ScrollToPositionListener(PhotoViewHolder photoViewHolder, Fragment fragment, int position) {

        this.fragment = fragment;
        this.position = position;

    }

    @Override
    public void onClick(View view) {
        if (fragment instanceof StrangerFragment) {
           ((StrangerFragment)fragment).recyclerView.smoothScrollToPosition(position);
        }

    }
}
