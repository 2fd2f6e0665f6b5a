/*
 * Holds one photo cell. Its ImageView is found by id at construction, while the storage reference
 * field starts null and is left for binding code to set.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.storage.StorageReference;
import com.ixreria.chat_master.R;

public class PhotoViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public StorageReference reference;


    public PhotoViewHolder(View itemView) {
        super(itemView);

        imageView = (ImageView) itemView.findViewById(R.id.image_view);
    }

}
