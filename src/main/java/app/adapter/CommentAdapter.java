/*
 * Binds a list of CommentModel objects to RecyclerView rows. Each row shows the author's avatar
 * from Firebase Storage, a grey header with name and age, the comment text, and like, dislike and
 * reply counts. Binding also sets click listeners for like, dislike and opening replies. For the
 * logged-in user's own comments it adds a popup menu handled by CommentMenuListener. That listener
 * edits or deletes through a CommentsFragment when one was passed in, or otherwise directly
 * through a CmntForVideos activity, reading the comment at the row's bound position when an item
 * is chosen.
 */
package app.adapter;

import android.app.Activity;
import android.app.Fragment;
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
import app.callbacks.CommentDeleteListener;
import app.callbacks.CommentDialogDismissListener;
import app.callbacks.CommentSubmitListener;
import app.chat.adapter.CommentDislikeClickListener;
import app.chat.adapter.CommentLikeClickListener;
import app.chat.adapter.VideoCommentClickListener;
import app.chat.adapter.CommentViewHolder;
import app.chat.ui.CommentsFragment;
import app.lib.util.log.LogHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.ixreria.chat_master.Activity.CmntForVideos;
import com.ixreria.chat_master.Models.CommentModel;
import com.ixreria.chat_master.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * The constructor replaces this empty list with the caller's list, which is kept rather than
     * copied, so the caller's later changes appear here once the adapter is notified.
     */
    public List<CommentModel> comments = new ArrayList<>();
    public Activity activity;
    /**
     * May be null or some other fragment; the menu then falls back to checking whether the
     * activity is a CmntForVideos.
     */
    public Fragment fragment;

    public CommentAdapter(List<CommentModel> comments, Activity activity, Fragment fragment)
    {
        Log.e("","adapter is set");
        this.comments = comments;
        this.activity = activity;
        this.fragment = fragment;
    }


    @Override
    public int getItemCount()
    {
        return comments.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // The cast always holds because onCreateViewHolder only ever returns CommentViewHolder.
        final CommentViewHolder holder = (CommentViewHolder) viewHolder;
        CommentModel model = comments.get(position);
        // A fresh UserSession is made on every bind and stored on the holder, which the click
        // listeners below receive.
        holder.session = new UserSession(activity);
        FirebaseStorage storage = FirebaseStorage.getInstance();
        // A null name, or one shorter than five characters after trimming, falls back to
        // placeholder.jpg. For example "a.jp" (4 characters) loads
        // usersProfile/images/placeholder.jpg.
        String imageName = model.getUser_profile_image() != null && model.getUser_profile_image().trim().length() >= 5
                ? model.getUser_profile_image() : "placeholder.jpg";
        StorageReference reference = storage.getReference().child("usersProfile/images/").child(imageName);
        // The user_icon drawable covers both loading and a failed load. Images are sized 400 by
        // 400, centre-cropped and kept in the disk cache.
        Glide.with(activity).load(reference).placeholder(R.drawable.user_icon).error(R.drawable.user_icon).override(400, 400).centerCrop().dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.userImage);

        // the menu is only shown on the logged-in user's own comments
        holder.moreOptionButton.setVisibility(View.GONE);
        // Holders are recycled, so the button is hidden first. Without that reset, a row that last
        // showed the user's own comment would keep the menu for someone else's. The id match
        // ignores case, and logged-out users never get the button.
        if (holder.session.isLoggedIn()) {
            if (holder.session.getUserId().equalsIgnoreCase(model.getUser_id())) {
                holder.moreOptionButton.setVisibility(View.VISIBLE);
            } else {
                holder.moreOptionButton.setVisibility(View.GONE);
            }
        }
        // Each listener receives the holder, the model and the position captured at this bind.
        holder.likeContainer.setOnClickListener(new CommentLikeClickListener(holder, fragment, model, position, activity));
        holder.dislikeContainer.setOnClickListener(new CommentDislikeClickListener(holder, fragment, model, position, activity));
        // The liked list is checked first, so if the user id is in both lists only the like icon
        // is shown active.
        if (holder.session.isLoggedIn()) {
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
        // Only positive counts go through IdUtils.formatCount; zero and negative values both show
        // "0". Likes and replies below follow the same rule.
        if (model.getC_dislike_count() != 0L && model.getC_dislike_count() > 0L) {
            holder.dislikeCount.setText(LogHelper.newBuilder("").append(IdUtils.formatCount(model.getC_dislike_count())).toString());
        } else {
            holder.dislikeCount.setText("0");
        }
        if (model.getC_like_count() != 0L && model.getC_like_count() > 0L) {
            holder.likeCount.setText(LogHelper.newBuilder("").append(IdUtils.formatCount(model.getC_like_count())).toString());
        } else {
            holder.likeCount.setText("0");
        }
        if (model.getC_reply_count() != 0L && model.getC_reply_count() > 0L) {
            holder.replyCount.setText(LogHelper.newBuilder("").append(IdUtils.formatCount(model.getC_reply_count())).toString());
        } else {
            holder.replyCount.setText("0");
        }
        // A tap on the row or on the reply area goes to the same kind of
        // VideoCommentClickListener, built with the same arguments.
        holder.itemView.setOnClickListener(new VideoCommentClickListener(holder, fragment, model, position, activity));
        holder.replyContainer.setOnClickListener(new VideoCommentClickListener(holder, fragment, model, position, activity));
        String timeText;
        // With a timestamp, TimeFormatter turns its epoch milliseconds into relative text; a null
        // timestamp shows "Just now".
        if (model.getComment_added_timestamp() != null) {
            Date commentAddedTimestamp = model.getComment_added_timestamp();
            Log.e("", LogHelper.newBuilder("server time ").append(commentAddedTimestamp.getTime()).toString());
            Log.e("", "current time " + System.currentTimeMillis());
            timeText = TimeFormatter.formatTimeAgo(commentAddedTimestamp.getTime());
        } else {
            timeText = "Just now";
        }
        // The name is HTML-escaped before going into the markup, so "<" or "&" in a name appears
        // as text instead of being parsed. String.valueOf turns a null name into the text "null".
        // The time text is appended unescaped.
        String header = LogHelper.newBuilder("<font color='#888888'>")
                .append(TextUtils.htmlEncode(String.valueOf(model.getUser_name()))).append("</font>    \u2022 ")
                .append(timeText).toString();
        // The two-argument Html.fromHtml exists only from API 24 (N), so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.userName.setText(Html.fromHtml(header, Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.userName.setText(Html.fromHtml(header));
        }
        holder.userComment.setText(model.getUser_comment());
        // The menu listener gets the position captured at bind time. It reads
        // comments.get(position) only when an item is picked, so it acts on whatever sits at that
        // index then.
        holder.moreOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View anchor = holder.moreOptionButton;
                PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
                popup.getMenuInflater().inflate(R.menu.cmt_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new CommentMenuListener(position));
                popup.show();
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.indi_comment_layout, parent, false);
        return new CommentViewHolder(view);
    }

    /**
     * Handles the edit and delete items of cmt_menu for one row position.
     */
    public class CommentMenuListener implements PopupMenu.OnMenuItemClickListener
    {
        public int position;

        public CommentMenuListener(int position)
        {
            this.position = position;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item)
        {
            switch (item.getItemId())
            {
                case R.id.edit:
                    // A CommentsFragment shows its own edit dialog. Otherwise the dialog is built
                    // here only when the activity is a CmntForVideos; with neither, nothing
                    // happens.
                    if(fragment instanceof CommentsFragment)
                    {
                        ((CommentsFragment) fragment)
                                .showEditCommentDialog(activity, comments.get(position), position);
                    }
                    else
                    {
                        if(activity instanceof CmntForVideos)
                        {
                            CmntForVideos videos = (CmntForVideos) activity;
                            CommentModel model = comments.get(position);
                            if (activity != null) {
                                try {
                                    // The edit_comment_dialog input is prefilled with the current
                                    // text and the cursor is placed at its end. Close goes to
                                    // CommentDialogDismissListener, and update passes the input,
                                    // dialog, model and position to CommentSubmitListener. Any
                                    // exception while building is logged and no dialog appears.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    View view = activity.getLayoutInflater().inflate(R.layout.edit_comment_dialog, null);
                                    ImageView closeButton = view.findViewById(R.id.ivClose);
                                    EditText commentInput = view.findViewById(R.id.user_cmt);
                                    TextView updateButton = view.findViewById(R.id.update_cmt);
                                    builder.setView(view);
                                    AlertDialog dialog = builder.create();
                                    commentInput.setText(model.getUser_comment());
                                    commentInput.setSelection(model.getUser_comment().length());
                                    closeButton.setOnClickListener(new CommentDialogDismissListener(videos, dialog));
                                    updateButton.setOnClickListener(new CommentSubmitListener(videos, commentInput, dialog, model, position));
                                    dialog.show();
                                } catch (Exception e) {
                                    LogHelper.logException(e, LogHelper.newBuilder("this is error "), "");
                                }
                            }
                        }
                    }
                    break;
                case R.id.delete:

                    // Deletion follows the same choice: the fragment's deleteComment, or otherwise
                    // a direct Firestore delete when the activity is a CmntForVideos.
                    if(fragment instanceof CommentsFragment)
                    {
                        ((CommentsFragment) fragment)
                                .deleteComment(comments.get(position), position);
                    }
                    else
                    {
                        if(activity instanceof CmntForVideos) {
                            CmntForVideos videos = (CmntForVideos) activity;
                            CommentModel model = comments.get(position);
                            // Deletes youtube_videos/{video id}/UserComments/{comment id}. The
                            // adapter's list is not changed here; the completion result and the
                            // position go to CommentDeleteListener.
                            videos.firestore.collection("youtube_videos").document(videos.video.getVideo_id())
                                    .collection("UserComments").document(model.getComment_id()).delete()
                                    .addOnCompleteListener(new CommentDeleteListener(videos, position));
                        }
                    }
                    break;
            }
            // Returns false for both items, handled or not.
            return false;
        }
    }
}
