/*
 * Looks up the single image view of a media cell; storageRef is not set here, so it stays null
 * until code using the holder assigns it.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.storage.StorageReference;
import com.ixreria.chat_master.R;

public class ImageViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public StorageReference storageRef;

    public ImageViewHolder(View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.image_view);

    }
}
