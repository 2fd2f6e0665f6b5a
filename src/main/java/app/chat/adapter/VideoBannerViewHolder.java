/*
 * Holds a video banner row made of the banner image and a share button. Both are found by id once,
 * when the holder is created, so binding code can set the image and attach click listeners.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixreria.chat_master.R;

public class VideoBannerViewHolder extends RecyclerView.ViewHolder {

    public ImageView bannerImage;
    public ImageView shareButton;

    public VideoBannerViewHolder(View itemView) {
        super(itemView);

        bannerImage = (ImageView) itemView.findViewById(R.id.video_banner_image);
        shareButton = (ImageView) itemView.findViewById(R.id.share_btn);

    }
}
