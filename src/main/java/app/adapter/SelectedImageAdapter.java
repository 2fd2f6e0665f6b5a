/*
 * Shows a grid of images a user has picked or uploaded, hosted either by AddPrivateImages or by
 * another activity such as EditProfileActivity. An uploaded entry with a download name is loaded
 * from storage, a null entry becomes an add-more slot, and any other entry is loaded from a local
 * file path. The remove button does not edit this adapter's list. It edits the host activity's
 * selectedImages and name list, deletes uploaded files from storage, and refreshes the grid
 * through the activity's static selectedImagesGrid. The activity's concrete type decides the
 * storage folder and the removal branch.
 */
package app.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.UserSession;
import app.chat.core.callbacks.EditProfileDeleteFailureListener;
import app.chat.core.callbacks.EditProfileDeleteSuccessListener;
import app.chat.core.callbacks.PrivateImageDeleteFailureListener;
import app.chat.core.callbacks.PrivateImageDeleteSuccessListener;
import app.chat.adapter.AddMoreImagesClickListener;
import app.chat.adapter.GalleryViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.ixreria.chat_master.Activity.AddPrivateImages;
import com.ixreria.chat_master.Activity.EditProfileActivity;
import com.ixreria.chat_master.Models.SelectedImage;
import com.ixreria.chat_master.R;

import java.util.ArrayList;
import java.util.List;

public class SelectedImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public boolean isMultiple = false;
    /**
     * The constructor replaces this list with the caller's list. Null entries are allowed, and
     * each one marks an add-more slot.
     */
    public List<SelectedImage> images = new ArrayList<>();

    public SelectedImageAdapter(Activity activity, ArrayList<SelectedImage> list, boolean isMultiple) {
        this.images = list;
        this.activity = activity;
        this.isMultiple = isMultiple;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.individual_view_selected_img, parent, false);
        // Real images and the add-more slot share one layout. Toggling visibility during binding
        // decides which one the row shows.
        return new GalleryViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
        SelectedImage data = images.get(position);
        Log.e("", "data is " + data + " at position " + position);

        // AddPrivateImages hosts read from User_private_images. Every other host reads from
        // User_original_images.
        if (activity instanceof AddPrivateImages) {
            galleryViewHolder.storageRef = FirebaseStorage.getInstance().getReference().child("User_private_images");

        } else {
            galleryViewHolder.storageRef = FirebaseStorage.getInstance().getReference().child("User_original_images");

        }
        // A fresh UserSession is made on each bind, and its gender value selects the placeholder
        // used below.
        galleryViewHolder.prefsHolder = new UserSession(activity);

        // Only an item that is uploaded and has a non-null download name is loaded from storage.
        // An uploaded item with a null name falls through to the local-file branch.
        if (data != null && data.isUploadStatus() && data.getDownloadUrl() != null) {
            galleryViewHolder.addMoreLayout.setVisibility(View.GONE);
            galleryViewHolder.galleryImage.setVisibility(View.VISIBLE);
            try {

                // A gender equal to "Female", ignoring case, uses the female icon as both
                // placeholder and error image. Any other value uses the male icon. An exception
                // here, such as a null gender, is only logged by the catch.
                if (galleryViewHolder.prefsHolder.getGender().equalsIgnoreCase("Female")) {


                    Glide.with(activity)
                            .load(galleryViewHolder.storageRef.child(data.getDownloadUrl()))
                            .placeholder(R.drawable.ic_female)
                            .error(R.drawable.ic_female)
                            .centerCrop()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(galleryViewHolder.galleryImage);
                } else {


                    Glide.with(activity)
                            .load(galleryViewHolder.storageRef.child(data.getDownloadUrl()))
                            .placeholder(R.drawable.ic_male)
                            .error(R.drawable.ic_male)
                            .centerCrop()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(galleryViewHolder.galleryImage);
                }
            } catch (Exception e) {
                Log.e("", "this is error " + e.getMessage());

            }


        } else if (data == null) {
            // A null entry shows only the add-more layout.
            galleryViewHolder.addMoreLayout.setVisibility(View.VISIBLE);
            galleryViewHolder.galleryImage.setVisibility(View.GONE);
        } else {
            galleryViewHolder.addMoreLayout.setVisibility(View.GONE);
            galleryViewHolder.galleryImage.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load("file://" + data.getImgLink())
                    .thumbnail(0.5f)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(galleryViewHolder.galleryImage);
        }
        // These resets run for every case because holders are recycled. Without them, a holder
        // reused from another state could keep showing its overlay, progress or error views.
        galleryViewHolder.imageOverlay.setVisibility(View.GONE);
        galleryViewHolder.removeImageLayout.setVisibility(View.VISIBLE);
        galleryViewHolder.imageProgress.setVisibility(View.GONE);
        galleryViewHolder.errorImage.setVisibility(View.GONE);

        // The add-more listener is set on every holder, but the layout it sits on is visible only
        // for a null entry.
        galleryViewHolder.addMoreLayout.setOnClickListener(new AddMoreImagesClickListener(galleryViewHolder, activity));

        // With more than eight entries the empty slot shows no image
        if (images.size() > 8 && images.get(position) == null) {
            galleryViewHolder.galleryImage.setVisibility(View.GONE);
        }


        // Only non-null entries get a remove listener.
        if (images.get(position) != null) {
            galleryViewHolder.removeImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    images.get(position).getDownloadUrl();


                    // The click acts on the host activity's selectedImages at the position
                    // captured when this row was bound.
                    if (activity instanceof EditProfileActivity) {
                        EditProfileActivity editProfileActivity = (EditProfileActivity) activity;

                        // An uploaded image marks the profile as changed, drops its name from
                        // imageNames, starts an asynchronous delete of
                        // User_original_images/<name>, and removes the entry without waiting for
                        // the delete to finish. The success and failure listeners receive the
                        // activity.
                        if (editProfileActivity.selectedImages.get(position).isUploadStatus()) {
                            editProfileActivity.hasUnsavedChanges = true;
                            Log.e("", "item not removed " + editProfileActivity.selectedImages.size());


                            // The name has to be read before remove(position) runs below, because
                            // after the removal that index holds the next image.
                            editProfileActivity.imageNames.remove(editProfileActivity.selectedImages.get(position).getDownloadUrl());


                            StorageReference storageReference = FirebaseStorage.getInstance().getReference().child("User_original_images/" + editProfileActivity.selectedImages.get(position).getDownloadUrl());
                            storageReference.delete()
                                    .addOnSuccessListener(new EditProfileDeleteSuccessListener(editProfileActivity))
                                    .addOnFailureListener(new EditProfileDeleteFailureListener(editProfileActivity));

                            // notifyDataSetChanged rebinds every row, so each remaining row
                            // captures its new position for the next removal.
                            editProfileActivity.selectedImages.remove(position);
                            EditProfileActivity.selectedImagesGrid.getAdapter().notifyDataSetChanged();
                            Log.e("", "item removed " + editProfileActivity.selectedImages.size());


                        } else {

                            // An image that was never uploaded exists only in memory, so it is
                            // removed from both lists with no storage call.
                            editProfileActivity.imageNames.remove(editProfileActivity.selectedImages.get(position).getDownloadUrl());


                            editProfileActivity.selectedImages.remove(position);
                            EditProfileActivity.selectedImagesGrid.getAdapter().notifyDataSetChanged();
                        }
                    } else if (activity instanceof AddPrivateImages) {


                        AddPrivateImages addPrivateImages = (AddPrivateImages) activity;

                        // Follows the same steps as the profile branch, but uses
                        // User_private_images and privateImageNames and sets no unsaved-changes
                        // flag.
                        if (addPrivateImages.selectedImages.get(position).isUploadStatus()) {
                            Log.e("", "item not removed " + addPrivateImages.selectedImages.size());

                            addPrivateImages.privateImageNames.remove(addPrivateImages.selectedImages.get(position).getDownloadUrl());

                            StorageReference storageReference = FirebaseStorage.getInstance().getReference().child("User_private_images/" + addPrivateImages.selectedImages.get(position).getDownloadUrl());
                            storageReference.delete()
                                    .addOnSuccessListener(new PrivateImageDeleteSuccessListener(addPrivateImages))
                                    .addOnFailureListener(new PrivateImageDeleteFailureListener(addPrivateImages));

                            addPrivateImages.selectedImages.remove(position);
                            AddPrivateImages.selectedImagesGrid.getAdapter().notifyDataSetChanged();
                            Log.e("", "item removed " + addPrivateImages.selectedImages.size());
                        } else {

                            addPrivateImages.privateImageNames.remove(addPrivateImages.selectedImages.get(position).getDownloadUrl());


                            addPrivateImages.selectedImages.remove(position);
                            AddPrivateImages.selectedImagesGrid.getAdapter().notifyDataSetChanged();
                        }
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return images.size();
    }


}
