/*
 * Shows a list of image names as thumbnails loaded from the User_private_images folder of Firebase
 * Storage. The caller supplies the list of names. updateList replaces that list's contents in
 * place and redraws every row. Each bind turns the row's name into a storage reference, loads it
 * through Glide with a grey placeholder, and attaches a click listener that gets the holder,
 * activity, name and position.
 */
package app.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.adapter.ImageViewHolder;
import app.chat.adapter.MediaOpenClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.storage.FirebaseStorage;
import com.ixreria.chat_master.R;

import java.util.ArrayList;
import java.util.List;

public class PrivateImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor swaps this initial list for the caller's own list object, so updateList
     * later changes the caller's list as well.
     */
    public List<String> items = new ArrayList<>();

    public Activity activity;
    public Fragment fragment;

    public PrivateImageAdapter(List<String> items, Activity activity, Fragment fragment) {
        Log.e("","adapter is set");
        this.items = items;
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Clears and refills the existing list object instead of assigning a new one, then calls
     * notifyDataSetChanged so every visible row rebinds. If newList is the same object as items,
     * clear() empties both first and the list ends up empty.
     */
    public void updateList(List<String> newList) {

        items.clear();
        items.addAll(newList);
        notifyDataSetChanged();
        Log.e("","updating the list "+newList.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every row uses one layout, because getItemViewType is not overridden. The view is
        // inflated without attaching it, and RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.show_private_img_view_holder, parent, false);
        return new ImageViewHolder(view);
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.e("", " onbind view holder updating the list "+items.size());
         ImageViewHolder imageHolder=(ImageViewHolder) holder;
         String image = items.get(position);
         // Each item string is a child path under User_private_images; for example, "abc.jpg"
         // loads User_private_images/abc.jpg.
         imageHolder.storageRef = FirebaseStorage.getInstance().getReference().child("User_private_images");
         Log.e("", "this is image " + image);
         Log.e("", "inside setup view holder " + image);
         // Glide is bound to the activity's lifecycle. DiskCacheStrategy.ALL keeps both the source
         // and the resized image on disk, so scrolling back to a row reloads it from disk.
         Glide.with(activity)
                 .load(imageHolder.storageRef.child(image))
                 .placeholder(R.color.grey_400)
                 .placeholder(R.color.grey_400)
                 .centerCrop()
                 .dontAnimate()
                 .diskCacheStrategy(DiskCacheStrategy.ALL)
                 .into(imageHolder.imageView);
         // A new listener is set on every bind so that it carries this row's name and position,
         // which replaces the previous item's listener on a reused holder.
         imageHolder.itemView.setOnClickListener(new MediaOpenClickListener(imageHolder, activity, image, position));
         Log.e("", " onbind view holder " + items.size());

    }
    @Override
    public int getItemCount() {
        return items.size();

    }


}
