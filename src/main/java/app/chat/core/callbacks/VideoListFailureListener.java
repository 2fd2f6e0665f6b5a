/*
 * Failure callback for reading the video-list document on the full-screen player.
 */
package app.chat.core.callbacks;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.ixreria.chat_master.Activity.VideoPlayFullScreen;

import app.lib.util.log.LogHelper;

// Loading the feed's video list failed: stop the progress bar.
public class VideoListFailureListener implements OnFailureListener {
    public final VideoPlayFullScreen screen;

    public VideoListFailureListener(VideoPlayFullScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // Hiding the bar is the only change to the screen: no video is picked, videoIds stays as
        // it was, and the error is logged.
        screen.progressBar.setVisibility(View.GONE);
        LogHelper.logException(e, LogHelper.newBuilder("this is error "), "");
    }
}
