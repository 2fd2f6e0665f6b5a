/*
 * Holds the views of one reply row. These are the same set as a comment row plus the name of the
 * person replied to. Each view is looked up by id once at construction, so binding code can set
 * the avatar, names, text and the like, dislike and reply controls.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixreria.chat_master.R;

import app.resources.UserSession;
import de.hdodenhof.circleimageview.CircleImageView;

public class ReplyViewHolder extends RecyclerView.ViewHolder {


    /**
     * The constructor never assigns this field, so it stays null until other code sets it.
     */
    public UserSession session;
    public CircleImageView userImage;
    public TextView userName;
    public ImageView moreOptionButton;
    public TextView userComment;
    public TextView replyToName;
    public LinearLayout likeContainer;
    public TextView likeCount;
    public ImageView likeImage;
    public LinearLayout dislikeContainer;
    public ImageView dislikeImage;
    public TextView dislikeCount;
    public LinearLayout replyContainer;
    public TextView replyCount;


    /**
     * Apart from reply_to_name, these ids are the ones CommentViewHolder reads. Both row layouts
     * must therefore keep them in step for the fields to be found. A missing id leaves its field
     * null, and a view of another type throws ClassCastException here.
     */
    public ReplyViewHolder(View itemView) {
        super(itemView);
        userImage = (CircleImageView) itemView.findViewById(R.id.user_image);
        userName = (TextView) itemView.findViewById(R.id.user_name);
        moreOptionButton = (ImageView) itemView.findViewById(R.id.more_option_btn);
        userComment = (TextView) itemView.findViewById(R.id.user_comment);
        replyToName = (TextView) itemView.findViewById(R.id.reply_to_name);
        likeContainer = (LinearLayout) itemView.findViewById(R.id.like_clicked);
        likeCount = (TextView) itemView.findViewById(R.id.like_number);
        likeImage = (ImageView) itemView.findViewById(R.id.like_image);
        dislikeContainer = (LinearLayout) itemView.findViewById(R.id.dislike_clicked);
        dislikeImage = (ImageView) itemView.findViewById(R.id.dislike_img);
        dislikeCount = (TextView) itemView.findViewById(R.id.dislike_number);
        replyContainer = (LinearLayout) itemView.findViewById(R.id.reply_clicked);
        replyCount = (TextView) itemView.findViewById(R.id.reply_count);
    }
}
