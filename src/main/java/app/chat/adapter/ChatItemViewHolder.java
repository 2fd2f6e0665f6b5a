/*
 * Fills one chat-list row from a ChattingUsersModel. The constructor looks up the avatar and three
 * text views once. The static bindChatItem then sets the row and avatar click handlers, the
 * colours, the last-message preview, the time label and the avatar image on each bind. It writes
 * the static UserSession preferences and editor and the static storage field, so all rows share
 * that state and each bind replaces it.
 */
package app.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.TimeFormatter;
import app.resources.UserSession;

import app.lib.util.log.LogHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.ixreria.chat_master.Models.ChattingUsersModel;
import com.ixreria.chat_master.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;

public class ChatItemViewHolder extends RecyclerView.ViewHolder {

    public CircleImageView userImage;
    public TextView userName, lastMsg, timeText;

    /**
     * Shared by every holder and reassigned to the default Firebase Storage instance on each bind.
     */
    public static FirebaseStorage storage;

    public ChatItemViewHolder(View itemView) {
        super(itemView);

        userImage = itemView.findViewById(R.id._user_image);
        userName = itemView.findViewById(R.id._user_name);
        lastMsg = itemView.findViewById(R.id._last_msg);
        timeText = itemView.findViewById(R.id._time_txt);

    }

    /**
     * The adapter position is stored in the row's click listener, so it stays the position from
     * this bind until the row is bound again.
     */
    public static void bindChatItem(ChatItemViewHolder chatViewHolder, final Activity contextAct, ChattingUsersModel chatModel, int adapterPos, Fragment fragment) {

        // Points the shared session preferences at this activity's private store so the sender
        // check below reads its stored id from there; a null activity leaves the previous values.
        if (contextAct != null) {
            UserSession.preferences = contextAct.getSharedPreferences("", Context.MODE_PRIVATE);
            UserSession.editor = UserSession.preferences.edit();
        }


        chatViewHolder.itemView.setOnClickListener(new ChatOpenClickListener(fragment, adapterPos, chatModel));
        Log.e("", " new msg status " + chatModel.isHasNewMsg() + " data friend id " + chatModel.getFrndUserId());
        // Unread chats get the primary colour on all three labels; read chats get grey, with the
        // name one shade darker than the preview and time.
        if (chatModel.isHasNewMsg()) {
            chatViewHolder.userName.setTextColor(contextAct.getResources().getColor(R.color.primaryColor_500));
            chatViewHolder.timeText.setTextColor(contextAct.getResources().getColor(R.color.primaryColor_500));
            chatViewHolder.lastMsg.setTextColor(contextAct.getResources().getColor(R.color.primaryColor_500));
        } else {
            chatViewHolder.lastMsg.setTextColor(contextAct.getResources().getColor(R.color.grey_600));
            chatViewHolder.timeText.setTextColor(contextAct.getResources().getColor(R.color.grey_600));
            chatViewHolder.userName.setTextColor(contextAct.getResources().getColor(R.color.grey_800));

        }

        String lastMessage = "";

        // A chat with no recorded sender shows an empty preview; otherwise the preview comes from
        // the trimmed last-message content, which must then be non-null.
        if (chatModel.getLastMsgSentUserId() == null) {
            lastMessage = "";
        } else if (chatModel.getLastMsgSentUserId() != null) {
            if (chatModel.getLastMsgSentUserId().equalsIgnoreCase(UserSession.preferences.getString("", null))) {
                lastMessage = LogHelper.concatBuilder("", "").append(chatModel.getLastMsgContent().trim()).toString();

            } else {
                if ("Female".equalsIgnoreCase(chatModel.getFrndUserGender())) {
                    lastMessage = LogHelper.concatBuilder("", "").append(chatModel.getLastMsgContent().trim()).toString();

                } else {
                    lastMessage = LogHelper.concatBuilder("", "").append(chatModel.getLastMsgContent().trim()).toString();

                }
            }
        }

        chatViewHolder.lastMsg.setText(lastMessage);
        chatViewHolder.userName.setText(LogHelper.newBuilder("").append(chatModel.getFrndUserName()).toString());

        new TimeFormatter();
        // Visibility is set on every bind, so a recycled row shows the label again whatever state
        // it had before.
        chatViewHolder.timeText.setVisibility(View.VISIBLE);
        Date date = chatModel.getLastMsgTimeStamp();

        // Without a timestamp the label is emptied. Previews longer than 20 characters after
        // trimming show the formatted time as returned; shorter ones show "Just now " when the
        // formatter returns null.
        if (chatModel.getLastMsgTimeStamp() != null) {
            String time = TimeFormatter.formatTime(date.getTime());

            if (chatModel.getLastMsgContent().trim().length() > 20) {
                chatViewHolder.timeText.setText(time);
            } else {

                if (time == null) {
                    chatViewHolder.timeText.setText("Just now ");
                } else {
                    chatViewHolder.timeText.setText(time);
                }
            }

        } else {

            chatViewHolder.timeText.setText("");
        }

        storage = FirebaseStorage.getInstance();
        StorageReference userImageRef;
        // A missing image name, or one of a single character such as "a", falls back to no_img.jpg
        // in the same folder.
        if (chatModel.getFrndUserImg() == null || !(chatModel.getFrndUserImg().length() > 1)) {
            userImageRef = storage.getReference().child("User_original_images").child("no_img.jpg");
        } else {
            userImageRef = storage.getReference().child("User_original_images").child(chatModel.getFrndUserImg());

        }

        chatViewHolder.userImage.setOnClickListener(new ProfileOpenClickListener(contextAct, chatModel));


        // Any gender but "Male" in any letter case, including null, gets the female drawables;
        // both requests decode to 400 by 400, crop to fill and cache source and resized data on
        // disk.
        try {
            if (chatModel.getFrndUserGender() != null && chatModel.getFrndUserGender().equalsIgnoreCase("Male")) {
                Glide.with(contextAct)
                        .load(userImageRef)
                        .placeholder(R.drawable.ic_male)
                        .error(R.drawable.ic_male)
                        .override(400, 400)
                        .centerCrop()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(chatViewHolder.userImage);
            } else {

                Glide.with(contextAct)
                        .load(userImageRef)
                        .placeholder(R.drawable.ic_female)
                        .error(R.drawable.ic_female)
                        .override(400, 400)
                        .centerCrop()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(chatViewHolder.userImage);
            }
        } catch (Exception e) {
            // The exception is logged and not rethrown, so the bind returns normally.
            LogHelper.logException(e, LogHelper.newBuilder(" this is error "), "");
        }
    }
}
