/*
 * Starts VideoPlayScreen for the video id and type captured at bind time. When the tap comes from
 * a VideoPlayScreen itself, that screen is finished after the new one is started. Opening another
 * video therefore replaces the current player instead of stacking a second one on the back stack.
 */
package app.chat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixreria.chat_master.Activity.VideoPlayScreen;

public class VideoPlayClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String videoId;
    public final String videoType;

    public VideoPlayClickListener(VideoBannerViewHolder videoBannerViewHolder, Activity activity, String videoId, String videoType) {
        this.activity = activity;
        this.videoId = videoId;
        this.videoType = videoType;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VideoPlayScreen.class);
        intent.putExtra("video_id", videoId);
        intent.putExtra("video_type", videoType);
        activity.startActivity(intent);
        if (activity instanceof VideoPlayScreen) {
            activity.finish();
        }
    }
}
