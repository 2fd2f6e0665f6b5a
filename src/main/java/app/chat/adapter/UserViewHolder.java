/*
 * Fills one user row, name and avatar, from a UserDataModel through the static bindUser. Binding
 * points the shared UserSession preferences at the activity and attaches a
 * BlockedUserClickListener that carries the bind-time position. It then sets the name and loads
 * the first listed image from Firebase Storage with a placeholder chosen by gender. The static
 * storage field is shared by all holders and replaced on each bind.
 */
package app.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.UserSession;

import app.lib.util.log.LogHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.ixreria.chat_master.Models.UserDataModel;
import com.ixreria.chat_master.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserViewHolder extends RecyclerView.ViewHolder {

    public CircleImageView userImage;
    public TextView userName;

    public static FirebaseStorage storage;

    public UserViewHolder(View itemView) {
        super(itemView);

        userImage = itemView.findViewById(R.id._user_image);
        userName = itemView.findViewById(R.id._user_name);


    }

    public static void bindUser(UserViewHolder userViewHolder, final Activity contextAct, UserDataModel userDataModel, int adapterPos, Fragment fragment) {

        if (contextAct != null) {
            // A null activity leaves the previously shared preferences and editor in place.
            UserSession.preferences = contextAct.getSharedPreferences("", Context.MODE_PRIVATE);
            UserSession.editor = UserSession.preferences.edit();
        }


        userViewHolder.itemView.setOnClickListener(new BlockedUserClickListener(fragment, adapterPos, userDataModel));
        userViewHolder.userName.setText(LogHelper.newBuilder("").append(userDataModel.getUserName()).toString());

        storage = FirebaseStorage.getInstance();
        StorageReference userImageRef;
        // Only the first name in the image list is used; a null or empty list falls back to
        // no_img.jpg in the same folder.
        if (userDataModel.getUserImgList() != null && userDataModel.getUserImgList().size() > 0) {
            userImageRef = storage.getReference().child("User_original_images").child(userDataModel.getUserImgList().get(0));
        } else {
            userImageRef = storage.getReference().child("User_original_images").child("no_img.jpg");
        }


        try {
            // Anything but "Male" in any letter case, including null, gets the female drawables;
            // the request decodes to 400 by 400, crops to fill and caches all data on disk.
            if (userDataModel.getUserGender() != null && userDataModel.getUserGender().equalsIgnoreCase("Male")) {
                Glide.with(contextAct)
                        .load(userImageRef)
                        .placeholder(R.drawable.ic_male)
                        .error(R.drawable.ic_male)
                        .override(400, 400)
                        .centerCrop()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(userViewHolder.userImage);
            } else {
                Glide.with(contextAct)
                        .load(userImageRef)
                        .placeholder(R.drawable.ic_female)
                        .error(R.drawable.ic_female)
                        .override(400, 400)
                        .centerCrop()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(userViewHolder.userImage);
            }
        } catch (Exception e) {
            // Errors while building the request are logged and not rethrown, so the bind still
            // finishes.
            LogHelper.logException(e, LogHelper.newBuilder(" this is error "), "");
        }
    }
}
