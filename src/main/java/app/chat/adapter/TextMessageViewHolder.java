/*
 * Holds one text message row, keeping the message text and time views found at construction. The
 * time view uses the same msg_time id that MessageImageViewHolder reads.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixreria.chat_master.R;

public class TextMessageViewHolder extends RecyclerView.ViewHolder {
    public TextView text;
    public TextView time;

    public TextMessageViewHolder(View itemView) {
        super(itemView);
        text = (TextView) itemView.findViewById(R.id.msg_text);
        time = (TextView) itemView.findViewById(R.id.msg_time);
    }

}
