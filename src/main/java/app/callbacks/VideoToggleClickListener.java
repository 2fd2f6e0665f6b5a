/*
 * Opens and closes the video screen's comment container. Each click flips actionsHidden: when the
 * flag becomes true the container slides in with the push-up animation, and otherwise
 * hideActionBar is called.
 */
package app.callbacks;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixreria.chat_master.Activity.VideoPlayScreen;
import com.ixreria.chat_master.R;

public class VideoToggleClickListener implements View.OnClickListener {

    public final VideoPlayScreen screen;

    public VideoToggleClickListener(VideoPlayScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.actionsHidden = !screen.actionsHidden;
        if (screen.actionsHidden) {
            // Swallow clicks on the container so they do not reach the views behind it.
            screen.actionBar.setOnClickListener(new VideoNoOpClickListener(screen));

            Animation anim = AnimationUtils.loadAnimation(screen, R.anim.push_up_anim);
            // The animation is reset and any running one cleared, so a fast toggle starts again
            // cleanly from the beginning.
            anim.reset();
            // The view is made visible before the animation starts so the push-up movement can be
            // seen.
            screen.actionBar.setVisibility(View.VISIBLE);
            screen.actionBar.clearAnimation();
            screen.actionBar.startAnimation(anim);

        } else {
            screen.hideActionBar();
        }
    }
}
