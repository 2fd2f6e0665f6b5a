package app.chat.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.ixreria.chat_master.Models.ChatMsgModel;
import com.ixreria.chat_master.R;

import app.resources.TimeFormatter;

public class FirebaseMessageViewHolder extends RecyclerView.ViewHolder {

    public TextView time;
    public ImageView image;

    public FirebaseMessageViewHolder(View itemView) {
        super(itemView);

        time = (TextView) itemView.findViewById(R.id.msg_time);
        image = (ImageView) itemView.findViewById(R.id.img_msg);
    }

    public static void bind(FirebaseMessageViewHolder holder, Activity activity, ChatMsgModel message) {
        String msgTimestamp = (new TimeFormatter()).formatTimestamp(message.getMsgTimeStamp());
        holder.time.setText(msgTimestamp);
        StorageReference reference = FirebaseStorage.getInstance()
                .getReference().child("User_original_images");
        if (message.getMsgContent().contains("https:")) {
            c.d.a.c_2.a(activity)
                    .a(reference.child(message.getMsgContent()))
                    .b(R.drawable.green_rectangle)
                    .a(R.drawable.green_rectangle)
                    .c()
                    .a(18, 18)
                    .a(c.d.a.o.n.k.a)
                    .a(holder.image);
        } else {
            c.d.a.c_2.a(activity)
                    .a(message.getMsgContent())
                    .a(18, 18)
                    .a(holder.image);
        }
        holder.image.setOnClickListener(new ChatBubbleClickListener(activity, message));
    }
}
