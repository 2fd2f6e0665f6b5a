/*
 * Shows the StrangerFragment's more-options layout with a 500 ms circular reveal on API 21 and up,
 * or instantly on older versions. While the static profileOpen flag is set, clicks do nothing;
 * this listener only ever sets the flag.
 */
package app.chat.ui;

import android.animation.Animator;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;

class RevealClickListener implements View.OnClickListener {
    private final StrangerFragment target;

    RevealClickListener(StrangerFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (StrangerFragment.profileOpen) return;

        StrangerFragment.profileOpen = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // get the center for the clipping circle
            int cx = Math.round(target.filterButton.getX() + target.filterButton.getWidth());
            int cy = Math.round(target.filterButton.getY() + target.filterButton.getHeight());

            // get the final radius for the clipping circle
            float finalRadius = (float) Math.hypot(target.moreOptionsLayout.getWidth(), target.moreOptionsLayout.getHeight());
            Log.e("", cx + "" + cy + " initial radius " + 0.0f + " final radius " + finalRadius);
            // create the animator for this view (the start radius is zero)
            Animator anim = ViewAnimationUtils.createCircularReveal(target.moreOptionsLayout, cx, cy, 0, finalRadius);
            anim.setDuration(500);

            // The layout is made visible just before the animation starts, so the reveal can be
            // seen.
            target.moreOptionsLayout.setVisibility(View.VISIBLE);
            anim.start();
        } else {
            target.moreOptionsLayout.setVisibility(View.VISIBLE);
        }
    }
}
