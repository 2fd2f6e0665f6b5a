/*
 * Shows one received image message in the chat list: its formatted time, a small image and a tap
 * handler. The constructor looks up the two views once per row, and the static bind fills them for
 * each message, choosing where the image comes from by the message content.
 */
package app.chat.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.ixreria.chat_master.Models.ChatMsgModel;
import com.ixreria.chat_master.R;

import app.resources.TimeFormatter;

public class ReceivedImageViewHolder extends RecyclerView.ViewHolder {

    public TextView time;
    public ImageView image;

    public ReceivedImageViewHolder(View itemView) {
        super(itemView);

        time = (TextView) itemView.findViewById(R.id.msg_time);
        image = (ImageView) itemView.findViewById(R.id.img_msg);
    }

    public static void bind(ReceivedImageViewHolder holder, Activity activity, ChatMsgModel message) {
        // A new TimeFormatter is made on each bind to turn the stored timestamp into display text.
        String msgTimestamp = (new TimeFormatter()).format(message.getMsgTimeStamp());
        holder.time.setText(msgTimestamp);
        StorageReference reference = FirebaseStorage.getInstance()
                .getReference().child("User_original_images");
        // Content without "https:" is a file name in the User_original_images folder, so "a1.jpg"
        // loads User_original_images/a1.jpg with a placeholder and full disk caching; a full URL
        // is loaded directly.
        if (!message.getMsgContent().contains("https:")) {
            Glide.with(activity)
                    .load(reference.child(message.getMsgContent()))
                    .placeholder(R.drawable.green_rectangle)
                    .error(R.drawable.green_rectangle)
                    .dontAnimate()
                    .override(18, 18)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.image);
        } else {
            Glide.with(activity)
                    .load(message.getMsgContent())
                    .override(18, 18)
                    .into(holder.image);
        }
        // The listener is set again on each bind, so a recycled row opens the message it now
        // shows.
        holder.image.setOnClickListener(new ChatBubbleClickListener(activity, message));
    }
}
