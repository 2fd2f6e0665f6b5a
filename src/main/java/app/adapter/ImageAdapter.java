/*
 * Displays images stored in Firebase Storage under User_original_images, where each list entry is
 * a file name there. Each row loads its image with Glide and passes taps, with the row position,
 * to ScrollToPositionListener. Entries whose name contains "empty" stay in the list and in the
 * count but are hidden.
 */
package app.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.adapter.PhotoViewHolder;
import app.chat.adapter.ScrollToPositionListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.storage.FirebaseStorage;
import com.ixreria.chat_master.R;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * The constructor replaces this with the caller's list, kept rather than copied.
     */
    public List<String> imageUrls = new ArrayList<>();
    public Activity activity;
    public Fragment fragment;

    public ImageAdapter(List<String> imageUrls, Activity activity, Fragment fragment)
    {
        Log.e("","adapter is set");
        this.imageUrls = imageUrls;
        this.activity = activity;
        this.fragment = fragment;
    }


    @Override
    public int getItemCount()
    {

        return imageUrls.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
        String imageName = imageUrls.get(position);
        holder.reference = FirebaseStorage.getInstance().getReference().child("User_original_images");
        Log.e("", "this is image " + imageName);
        // entries marked "empty" are kept in the list but hidden
        if (imageName.contains("empty")) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
        // A grey color shows while loading. Images are centre-cropped, not animated, and kept in
        // the disk cache.
        Glide.with(activity).load(holder.reference.child(imageName)).placeholder(R.color.grey_400)
                .placeholder(R.color.grey_400).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
        holder.itemView.setOnClickListener(new ScrollToPositionListener(holder, fragment, position));
        Log.e("", "onbind view holder " + imageUrls.size());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.indi_img_view_layout, parent, false);
        return new PhotoViewHolder(view);
    }


}
