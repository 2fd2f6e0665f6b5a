/*
 * When a row in the blocked-users list is tapped, builds and shows an unblock dialog for that
 * user. It inflates the dialog layout and fills in the name and a circular avatar that Glide loads
 * from Firebase Storage. It then wires the cancel, message and unblock controls to their listeners
 * with the fragment, dialog, list position and user. Nothing happens unless the fragment is a
 * BlockedUsersFragment still attached to an activity.
 */
package app.chat.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.chat.list.BlockedUsersFragment;
import app.chat.list.OpenChatClickListener;
import app.chat.list.UnblockCancelListener;
import app.chat.list.UnblockClickListener;

import app.lib.util.log.LogHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.ixreria.chat_master.Models.UserDataModel;
import com.ixreria.chat_master.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BlockedUserClickListener implements View.OnClickListener {
    public final Fragment fragment;
    /**
     * The list position of the tapped row, handed on unchanged to UnblockClickListener.
     */
    public final int position;
    public final UserDataModel user;

    public BlockedUserClickListener(Fragment fragment, int position, UserDataModel user) {
        this.fragment = fragment;
        this.position = position;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (fragment != null) {
            if (fragment instanceof BlockedUsersFragment) {
                BlockedUsersFragment f = (BlockedUsersFragment) fragment;
                Activity activity = f.getActivity();
                // getActivity returns null once the fragment is detached, so a tap that arrives
                // after that is ignored.
                if (activity != null) {
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        View customView = activity.getLayoutInflater().inflate(R.layout.unblock_user_dialog, null);
                        RelativeLayout messageUser = customView.findViewById(R.id.message_user);
                        ProgressBar progressBar = customView.findViewById(R.id.progress_bar);
                        CircleImageView userImg = customView.findViewById(R.id.user_img);
                        TextView userName = customView.findViewById(R.id.user_name);
                        RelativeLayout cancel = customView.findViewById(R.id.cancel);
                        RelativeLayout unblockUser = customView.findViewById(R.id.unblock_user);
                        StorageReference userImageRef;
                        userName.setText(user.getUserName());
                        FirebaseStorage storage = FirebaseStorage.getInstance();
                        // The first stored image name is used for the avatar; a user with a null
                        // or empty list points at no_img.jpg in the same User_original_images
                        // folder.
                        if (user.getUserImgList() != null && user.getUserImgList().size() > 0) {
                            userImageRef = storage.getReference().child("User_original_images").child(user.getUserImgList().get(0));
                        } else {
                            userImageRef = storage.getReference().child("User_original_images").child("no_img.jpg");
                        }
                        try {
                            // Gender only chooses the placeholder and error drawable. "Male" in
                            // any letter case gets the male icon, while null or any other value,
                            // such as "Other", gets the female one.
                            if (user.getUserGender() != null && user.getUserGender().equalsIgnoreCase("Male")) {
                                // The image is decoded at 400x400, centre-cropped, shown without a
                                // fade, and kept in the disk cache in both source and resized
                                // forms.
                                Glide.with(activity).load(userImageRef).placeholder(R.drawable.ic_male).error(R.drawable.ic_male).override(400, 400).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(userImg);
                            } else {
                                Glide.with(activity).load(userImageRef).placeholder(R.drawable.ic_female).error(R.drawable.ic_female).override(400, 400).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(userImg);
                            }
                        } catch (Exception e) {
                            Log.e("", " this is error " + e.getMessage());
                        }
                        builder.setView(customView);
                        // The dialog is created before the buttons are wired, so each listener
                        // gets the instance it has to dismiss.
                        AlertDialog dialog = builder.create();
                        cancel.setOnClickListener(new UnblockCancelListener(f, dialog));
                        messageUser.setOnClickListener(new OpenChatClickListener(f, dialog, user, activity));
                        // Unblock receives the most context: the progress bar, both action views,
                        // the list position, the dialog, the user and the activity.
                        unblockUser.setOnClickListener(new UnblockClickListener(f, progressBar, dialog, position, user, unblockUser, messageUser, activity));
                        dialog.show();
                    } catch (Exception e2) {
                        LogHelper.logException(e2, LogHelper.newBuilder("this is error "), "");

                    }
                }
            }
        }
    }
}
