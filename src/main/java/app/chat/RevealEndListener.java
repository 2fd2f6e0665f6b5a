/*
 * Hides the layout when its animation ends, so a closing circular reveal finishes drawing before
 * the view is taken out of the layout with GONE.
 */
package app.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;

// Hides the view once its closing circular reveal has run.
public class RevealEndListener extends AnimatorListenerAdapter {
    public final LinearLayout view;

    public RevealEndListener(LinearLayout view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.GONE);
    }
}
