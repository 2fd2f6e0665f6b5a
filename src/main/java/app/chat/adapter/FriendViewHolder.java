/*
 * Holds one friend row, made of an avatar and a name, and binds a FriendsModel into it. bind
 * attaches a FriendClickListener to the whole row and sets the name. It then loads the friend's
 * avatar with Glide from the User_original_images folder of Firebase Storage. The placeholder and
 * error icon depend on the friend's gender. The static storage field is shared by all holders and
 * reset on each bind.
 */
package app.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.ixreria.chat_master.Models.FriendsModel;
import com.ixreria.chat_master.R;

import app.lib.util.log.LogHelper;
import app.resources.UserSession;
import de.hdodenhof.circleimageview.CircleImageView;

public class FriendViewHolder extends RecyclerView.ViewHolder {
    /**
     * Because this field is static, every holder shares it, and each bind call reassigns it to the
     * default instance.
     */
    public static FirebaseStorage storage;

    public CircleImageView userImage;
    public TextView userName;

    public FriendViewHolder(View itemView) {
        super(itemView);

        userImage = (CircleImageView) itemView.findViewById(R.id._user_image);
        userName = (TextView) itemView.findViewById(R.id._user_name);

    }

    /**
     * Besides binding the row, this also replaces the global UserSession preferences and editor
     * whenever an activity is given. With a null activity, that step is skipped.
     */
    public static void bind(FriendViewHolder holder, Activity activity, FriendsModel friend, int position, Fragment fragment) {
        if(activity != null) {
            UserSession.preferences = activity.getSharedPreferences("" , Context.MODE_PRIVATE);
            UserSession.editor = UserSession.preferences.edit();
        }
        holder.itemView.setOnClickListener(new FriendClickListener(fragment, position, friend));
        holder.userName.setText(LogHelper.newBuilder("").append(friend.getUserName()).toString());
        storage = FirebaseStorage.getInstance();
        StorageReference reference = storage.getReference().child("User_original_images");

        StorageReference pathReference = null;
        // Only the first image is used. For example, a list of [a.jpg, b.jpg] loads
        // User_original_images/a.jpg, while a null or empty list loads no_img.jpg from the same
        // folder.
        if (friend.getUserImgList() != null && friend.getUserImgList().size() > 0) {
            pathReference = reference.child(friend.getUserImgList().get(0));
        } else {
            pathReference = reference.child("no_img.jpg");
        }

        try {
            // The male icon is used only for "Male" in any letter case. A null gender or any other
            // value gets the female icon.
            if (friend.getUserGender() != null && friend.getUserGender().equalsIgnoreCase("Male")) {
                // The image is decoded at 400x400 and center-cropped to fill the view.
                // DiskCacheStrategy.ALL caches both the fetched data and the resized result, so
                // rebinding the same friend can skip the network.
                Glide.with(activity)
                        .load(pathReference)
                        .placeholder(R.drawable.ic_male)
                        .error(R.drawable.ic_male)
                        .override(400, 400)
                        .centerCrop()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.userImage);
            } else {
                Glide.with(activity)
                        .load(pathReference)
                        .placeholder(R.drawable.ic_female)
                        .error(R.drawable.ic_female)
                        .override(400, 400)
                        .centerCrop()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.userImage);
            }
        }catch (Exception e){
            // An exception thrown while starting the load is logged, and bind returns without
            // rethrowing it.
            LogHelper.logException(e, LogHelper.newBuilder(" this is error "), "");
        }
    }
}
