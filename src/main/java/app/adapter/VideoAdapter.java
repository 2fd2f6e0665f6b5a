/*
 * Shows a list of video ids as thumbnail rows, where an empty string in the list marks a slot for
 * a native ad view. getItemViewType maps an empty id to type 2 and any other id to type 1.
 * onCreateViewHolder inflates the ad or video layout from that type, and onBindViewHolder
 * dispatches on the holder class. Video rows load a YouTube thumbnail for the id through Glide and
 * set play and share listeners.
 */
package app.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.adapter.NativeAdViewHolder;
import app.chat.adapter.VideoBannerViewHolder;
import app.chat.adapter.VideoPlayClickListener;
import app.chat.core.holder.VideoShareClickListener;

import com.bumptech.glide.Glide;
import com.ixreria.chat_master.Activity.VideoPlayScreen;
import com.ixreria.chat_master.R;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<String> videoIds = new ArrayList<>();

    public Activity activity;
    /**
     * Passed unchanged to each video row's play listener.
     */
    public String playlistId;

    public VideoAdapter(List<String> items, Activity activity,String playlistId) {
        Log.e("","adapter is set");
        this.videoIds = items;
        this.activity = activity;
        this.playlistId = playlistId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        // Type 2 comes only from an empty id. Every other type gets the video layout.
        if(viewType==2)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_maditation_ads_holder_file, parent, false);
            Log.e("", "Natve ads view created called 65 2");

            holder = new NativeAdViewHolder(view);
        }
        else
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ind_youtube_video_layout, parent, false);
            holder = new VideoBannerViewHolder(view);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {

        Log.d("", "string size "+videoIds.get(position).length()+" string is "+videoIds.get(position));
        // An empty string is the ad marker; for example, ["abc", "", "def"] gives types 1, 2, 1.
        // The list must not contain null, because length() is called on every entry.
        return videoIds.get(position).length()==0?2:1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof NativeAdViewHolder) {
            Log.e("", "Natve ads view holder called 65");
            NativeAdViewHolder adsHolder = (NativeAdViewHolder) holder;
            // Ad rows receive only the activity as their context here; nothing else is bound.
            adsHolder.context = activity;
        } else {

            VideoBannerViewHolder viewHolder = (VideoBannerViewHolder) holder;
            String videoId = videoIds.get(position);
            viewHolder.itemView.setOnClickListener(new VideoPlayClickListener(viewHolder, activity, videoId, playlistId));
            // On VideoPlayScreen the share button is hidden, although a share listener is still
            // attached below.
            if (activity instanceof VideoPlayScreen) {
                viewHolder.shareButton.setVisibility(View.GONE);
            }
            viewHolder.shareButton.setOnClickListener(new VideoShareClickListener(viewHolder, activity));
            // The id is placed between the thumbnail host's /vi/ path and /0.jpg to form the image
            // address.
            String thumbnailUrl = "https://img.youtube.com/vi/" + videoId + "/0.jpg";
            Log.e("", "this is thumbnail " + thumbnailUrl);
            // No disk cache strategy is set here, so Glide's default applies. Grey is shown while
            // the image loads and if loading fails.
            Glide.with(activity)
                    .load(thumbnailUrl)
                    .placeholder(R.color.grey_400)
                    .error(R.color.grey_400)
                    .centerCrop()
                    .dontAnimate()
                    .into(viewHolder.bannerImage);







        }

    }

    @Override
    public int getItemCount() {
        return videoIds.size();

    }


}
