/*
 * Skip control of the video feed: a tap passes the bound screen to VideoPlayFullScreen's static
 * playNextVideo.
 */
package app.chat.core.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.VideoPlayFullScreen;

public class NextVideoClickListener implements View.OnClickListener {
    public final VideoPlayFullScreen screen;

    public NextVideoClickListener(VideoPlayFullScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        VideoPlayFullScreen.playNextVideo(screen);
    }
}
