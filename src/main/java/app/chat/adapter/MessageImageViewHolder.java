/*
 * Holds one image message in a chat and binds a ChatMsgModel into it. bind formats the message
 * time and puts a seen or sent tick after it. It then loads the picture either from its URL or
 * from the User_original_images storage folder. Tapping the picture opens the media screen through
 * ChatBubbleClickListener.
 */
package app.chat.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.storage.FirebaseStorage;
import com.ixreria.chat_master.Models.ChatMsgModel;
import com.ixreria.chat_master.R;

import app.resources.TimeFormatter;

public class MessageImageViewHolder extends RecyclerView.ViewHolder {


    public TextView time;
    public ImageView image;


    public MessageImageViewHolder(View itemView) {
        super(itemView);
        time = (TextView) itemView.findViewById(R.id.msg_time);
        image = (ImageView) itemView.findViewById(R.id.img_msg);

    }

    public static void bind(MessageImageViewHolder holder, Activity activity, ChatMsgModel message) {
        String msgTimestamp = (new TimeFormatter()).format(message.getMsgTimeStamp());
        // Seen messages show the double-check icon at 42x36 pixels, and others show the single
        // tick at 40x36. setCompoundDrawables uses the drawable's bounds as set, which is why
        // setBounds must come first.
        if (message.isMsgSeenStatus()) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_double_check_white_grey);
            drawable.setBounds(0, 0, 42, 36);
            holder.time.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_correct);
            drawable.setBounds(0, 0, 40, 36);
            holder.time.setCompoundDrawables(null, null, drawable, null);
        }
        // The three trailing spaces pad the time text before the tick drawn to its right.
        holder.time.setText((new StringBuilder()).append(msgTimestamp).append( "   " ).toString());
        // as the partner's row: a content without "https:" is a file name under User_original_images
        Object source = message.getMsgContent().contains("https:") ? message.getMsgContent()
                : FirebaseStorage.getInstance().getReference().child("User_original_images").child(message.getMsgContent());
        Glide.with(activity).load(source).placeholder(R.color.overlay_dark_40).error(R.color.overlay_dark_40).into(holder.image);
        holder.image.setOnClickListener(new ChatBubbleClickListener(activity, message));
    }
}
