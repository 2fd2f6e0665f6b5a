/*
 * Sends the main activity back to its home screen by calling the static JavaMainActivity.goHome,
 * whichever view was clicked.
 */
package app.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.JavaMainActivity;

public class JavaMainClickListener implements View.OnClickListener {
    public final JavaMainActivity activity;

    public JavaMainClickListener(JavaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JavaMainActivity.goHome(activity);
    }
}
