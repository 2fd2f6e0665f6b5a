/*
 * Looks up the views of one gallery cell once, when the holder is created: the image, overlay,
 * error image and progress bar, plus the add-more and remove-image layouts.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.UserSession;

import com.google.firebase.storage.StorageReference;
import com.ixreria.chat_master.R;

public class GalleryViewHolder extends RecyclerView.ViewHolder {

    public ImageView galleryImage, imageOverlay;
    public ProgressBar imageProgress;
    public RelativeLayout addMoreLayout;
    public RelativeLayout removeImageLayout;
    /**
     * The constructor does not set storageRef or prefsHolder, so both stay null until other code
     * assigns them.
     */
    public StorageReference storageRef;
    public UserSession prefsHolder;
    public ImageView errorImage;

    public GalleryViewHolder(View view) {
        super(view);

        galleryImage = view.findViewById(R.id.galleryImageView);
        addMoreLayout = view.findViewById(R.id.add_more_images);
        errorImage = view.findViewById(R.id.error);
        imageOverlay = view.findViewById(R.id.image_overlay);
        imageProgress = view.findViewById(R.id.image_progress);
        removeImageLayout = view.findViewById(R.id.remove_image);

    }

}
