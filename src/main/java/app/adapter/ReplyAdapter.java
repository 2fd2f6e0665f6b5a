/*
 * Binds a list of ReplyModel objects to RecyclerView rows. Each row shows the author's avatar from
 * Firebase Storage, a grey header with name and age, an optional replied-to name before the text,
 * and like and dislike counts. Binding sets listeners for like, dislike and the reply area. For
 * the logged-in user's own replies it adds a popup menu handled by ReplyMenuListener. That
 * listener edits through a dialog, or deletes from Firestore, only when the activity is a
 * ReplyListActivity, reading the reply at the bound position when an item is chosen.
 */
package app.adapter;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.PopupMenu;

import app.resources.IdUtils;
import app.resources.TimeFormatter;
import app.resources.UserSession;
import app.callbacks.DialogDismissClickListener;
import app.callbacks.ReplyDeleteListener;
import app.callbacks.ReplyEditClickListener;
import app.chat.adapter.ReplyClickListener;
import app.chat.adapter.ReplyDislikeClickListener;
import app.chat.adapter.ReplyLikeClickListener;
import app.chat.adapter.NoOpClickListener;
import app.chat.adapter.ReplyViewHolder;
import app.lib.util.log.LogHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.ixreria.chat_master.Activity.ReplyListActivity;
import com.ixreria.chat_master.Models.ReplyModel;
import com.ixreria.chat_master.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * The constructor replaces this empty list with the caller's list, which is kept rather than
     * copied.
     */
    public List<ReplyModel> replies = new ArrayList<>();
    public Activity activity;

    public ReplyAdapter(List<ReplyModel> replies, Activity activity)
    {
        Log.e("","adapter is set");
        this.replies = replies;
        this.activity = activity;
    }


    @Override
    public int getItemCount()
    {
        return replies.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position)
    {
        // The cast always holds because onCreateViewHolder only returns ReplyViewHolder.
        final ReplyViewHolder holder = (ReplyViewHolder) viewHolder;
        ReplyModel model = replies.get(position);
        holder.session = new UserSession(activity);
        FirebaseStorage storage = FirebaseStorage.getInstance();
        // A null name, or one shorter than five characters after trimming, falls back to
        // placeholder.jpg. For example " ab " trims to 2 characters and loads
        // usersProfile/images/placeholder.jpg. The user_icon drawable covers loading and failure.
        String imageName = model.getUser_profile_image() != null && model.getUser_profile_image().trim().length() >= 5
                ? model.getUser_profile_image() : "placeholder.jpg";
        StorageReference reference = storage.getReference().child("usersProfile/images/").child(imageName);
        Glide.with(activity).load(reference).placeholder(R.drawable.user_icon).error(R.drawable.user_icon).override(400, 400).centerCrop().dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.userImage);

        // the menu is only shown on the logged-in user's own replies
        holder.moreOptionButton.setVisibility(View.GONE);
        // Holders are recycled, so the button is hidden first; otherwise a row that last held the
        // user's own reply would keep the menu. The id match ignores case, and logged-out users
        // never get the button.
        if (holder.session.isLoggedIn()) {
            if (holder.session.getUserId().equalsIgnoreCase(model.getUser_id())) {
                holder.moreOptionButton.setVisibility(View.VISIBLE);
            } else {
                holder.moreOptionButton.setVisibility(View.GONE);
            }
        }
        // Each listener receives the holder, the activity, the model and the position captured at
        // this bind.
        holder.likeContainer.setOnClickListener(new ReplyLikeClickListener(holder, activity, model, position));
        holder.dislikeContainer.setOnClickListener(new ReplyDislikeClickListener(holder, activity, model, position));
        if (holder.session.isLoggedIn()) {
            // The liked list is checked first, so a user id found in both lists shows only the
            // like icon as active.
            if (model.getLikedUserList().contains(holder.session.getUserId())) {
                holder.likeImage.setImageResource(R.drawable.ic_liked_active);
                holder.dislikeImage.setImageResource(R.drawable.ic_like);
                StringBuilder builder = new StringBuilder().append("this movie is liked user id ");
                LogHelper.logUserId(holder.session, builder, "");
            } else if (model.getDislikedUserList().contains(holder.session.getUserId())) {
                holder.dislikeImage.setImageResource(R.drawable.ic_liked_active);
                holder.likeImage.setImageResource(R.drawable.ic_like);
                StringBuilder builder = new StringBuilder().append("this movie is disliked user id ");
                LogHelper.logUserId(holder.session, builder, "");
            } else {
                holder.likeImage.setImageResource(R.drawable.ic_like);
                holder.dislikeImage.setImageResource(R.drawable.ic_like);
                StringBuilder builder = LogHelper.newBuilder("this movie is nothing user id ");
                LogHelper.logUserId(holder.session, builder, "");
            }
        }
        // Only positive counts go through IdUtils.formatCount; zero and negative counts show "0",
        // for dislikes and likes alike.
        if (model.getR_dislike_count() != 0L && model.getR_dislike_count() > 0L) {
            holder.dislikeCount.setText(LogHelper.newBuilder("").append(IdUtils.formatCount(model.getR_dislike_count())).toString());
        } else {
            holder.dislikeCount.setText("0");
        }
        if (model.getR_like_count() != 0L && model.getR_like_count() > 0L) {
            holder.likeCount.setText(LogHelper.newBuilder("").append(IdUtils.formatCount(model.getR_like_count())).toString());
        } else {
            holder.likeCount.setText("0");
        }
        // Replies carry no reply count, so this view is blanked rather than showing a number.
        holder.replyCount.setText("");
        holder.replyContainer.setOnClickListener(new ReplyClickListener(holder, activity, model));
        String timeText;
        // With a timestamp, TimeFormatter turns its epoch milliseconds into relative text; a null
        // timestamp shows "Just now".
        if (model.getReply_added_timestamp() != null) {
            Date replyAddedTimestamp = model.getReply_added_timestamp();
            Log.e("", LogHelper.newBuilder("server time ").append(replyAddedTimestamp.getTime()).toString());
            Log.e("", "current time " + System.currentTimeMillis());
            timeText = TimeFormatter.formatTimeAgo(replyAddedTimestamp.getTime());
        } else {
            timeText = "Just now";
        }
        // The name is HTML-escaped so markup characters in it show as text. A null name becomes
        // the text "null" through String.valueOf. The time text is appended unescaped.
        String header = LogHelper.newBuilder("<font color='#888888'>")
                .append(TextUtils.htmlEncode(String.valueOf(model.getUser_name()))).append("</font>    \u2022 ")
                .append(timeText).toString();
        // The two-argument Html.fromHtml exists only from API 24 (N); older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.userName.setText(Html.fromHtml(header, Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.userName.setText(Html.fromHtml(header));
        }
        String replyText;
        // A non-empty replied-to name is shown in replyToName and is also put in front of the
        // reply text through LogHelper.concatBuilder. A null or empty name hides replyToName. In
        // that case a null reply shows as "null" because of the string concatenation.
        if (model.getReplyToUserName() != null && model.getReplyToUserName().length() > 0) {
            String replyToUserName = model.getReplyToUserName();
            replyText = LogHelper.concatBuilder(replyToUserName, "").append(model.getUser_reply()).toString();
            holder.replyToName.setVisibility(View.VISIBLE);
            holder.replyToName.setText(replyToUserName);
        } else {
            holder.replyToName.setVisibility(View.GONE);
            replyText = "" + model.getUser_reply();
        }
        holder.userComment.setText(replyText);
        holder.itemView.setOnClickListener(new NoOpClickListener(holder));
        // The menu listener keeps the position captured at bind time. It reads
        // replies.get(position) only when an item is picked, so it acts on whatever is at that
        // index then.
        holder.moreOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View anchor = holder.moreOptionButton;
                PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
                popup.getMenuInflater().inflate(R.menu.cmt_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new ReplyMenuListener(position));
                popup.show();
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.indi_reply_layout, parent, false);
        return new ReplyViewHolder(view);
    }

    /**
     * Handles the edit and delete items of cmt_menu for one reply position.
     */
    public class ReplyMenuListener implements PopupMenu.OnMenuItemClickListener
    {
        public int position;

        public ReplyMenuListener(int position)
        {
            this.position = position;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item)
        {
            switch (item.getItemId())
            {
                case R.id.edit:
                    // Editing works only inside a ReplyListActivity. The edit_comment_dialog input
                    // is prefilled with the reply and the cursor is set at its end. Close goes to
                    // DialogDismissClickListener, and update passes the input, dialog, model and
                    // position to ReplyEditClickListener. Any exception while building is logged
                    // and no dialog appears.
                    if(activity instanceof ReplyListActivity) {
                        ReplyListActivity replyListActivity = (ReplyListActivity) activity;
                        ReplyModel model = replies.get(position);
                        if (activity != null) {
                            try {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                View view = activity.getLayoutInflater().inflate(R.layout.edit_comment_dialog, null);
                                ImageView closeButton = view.findViewById(R.id.ivClose);
                                EditText replyInput = view.findViewById(R.id.user_cmt);
                                TextView updateButton = view.findViewById(R.id.update_cmt);
                                builder.setView(view);
                                AlertDialog dialog = builder.create();
                                replyInput.setText(model.getUser_reply());
                                replyInput.setSelection(model.getUser_reply().length());
                                closeButton.setOnClickListener(new DialogDismissClickListener(replyListActivity, dialog));
                                updateButton.setOnClickListener(new ReplyEditClickListener(replyListActivity, replyInput, dialog, model, position));
                                dialog.show();
                            } catch (Exception e) {
                                LogHelper.logException(e, LogHelper.newBuilder("this is error "), "");
                            }
                        }
                    }
                    break;
                case R.id.delete:
                    if(activity instanceof ReplyListActivity) {
                        ReplyListActivity replyListActivity = (ReplyListActivity) activity;
                        ReplyModel model = replies.get(position);
                        // Deletes CmtReplies/{reply id}, a top-level collection. The adapter's
                        // list is not changed here; the completion result and position go to
                        // ReplyDeleteListener.
                        replyListActivity.firestore.collection("CmtReplies").document(model.getReply_id()).delete()
                                .addOnCompleteListener(new ReplyDeleteListener(replyListActivity, position));
                    }
                    break;
            }
            // Returns false for both items, handled or not.
            return false;
        }
    }
}
