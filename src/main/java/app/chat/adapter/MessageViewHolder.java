/*
 * Looks up the text view and the time view of one message row once, when the holder is created.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixreria.chat_master.R;

public class MessageViewHolder extends RecyclerView.ViewHolder {

    public TextView messageText, messageTime;

    public MessageViewHolder(View itemView) {
        super(itemView);

        messageText = itemView.findViewById(R.id.msg_text);
        messageTime = itemView.findViewById(R.id.msg_time);

    }
}
