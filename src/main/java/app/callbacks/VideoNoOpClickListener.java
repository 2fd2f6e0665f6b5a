/*
 * Click listener whose onClick does nothing; it keeps a reference to the video screen it was
 * created for.
 */
package app.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.VideoPlayScreen;

public class VideoNoOpClickListener implements View.OnClickListener {

    public final VideoPlayScreen screen;

    public VideoNoOpClickListener(VideoPlayScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // nothing to do
    }
}
