/*
 * Opens a tapped media item in OpenMediaFile and passes its media source with is_private set to
 * true.
 */
package app.chat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixreria.chat_master.Activity.OpenMediaFile;
import com.ixreria.chat_master.Activity.ShowPrivateMoments;

public class MediaOpenClickListener implements View.OnClickListener {


    public final Activity activity;
    public final String mediaSource;
    public final int pos;

    public MediaOpenClickListener(ImageViewHolder imageViewHolder, Activity activity, String mediaSource, int pos) {

        this.activity = activity;

        this.mediaSource = mediaSource;
        this.pos = pos;

    }

    @Override
    public void onClick(View v) {
        // Taps do nothing unless the activity is a ShowPrivateMoments screen; a null activity also
        // fails this check.
        if (activity instanceof ShowPrivateMoments) {
            Intent intent = new Intent(activity, OpenMediaFile.class);
            intent.putExtra("media_source", mediaSource);
            intent.putExtra("is_private", true);
            activity.startActivity(intent);
        }
    }
}
