/*
 * Routes a tap on a comment's like control to the screen that shows the comments, passing along
 * the comment and its row position. A CommentsFragment is checked before the activity, so the
 * activity is ignored whenever that fragment is present; if neither type matches, the tap does
 * nothing.
 */
package app.chat.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;

import app.chat.ui.CommentsFragment;

import app.lib.util.log.LogHelper;

import com.ixreria.chat_master.Activity.CmntForVideos;
import com.ixreria.chat_master.Models.CommentModel;

public class CommentLikeClickListener implements View.OnClickListener {


    public final Fragment fragment;
    public final Activity activity;
    /**
     * Row position captured when the listener is built; it is passed on as is, so it reflects the
     * row at bind time.
     */
    public final int position;
    public final CommentModel comment;

    public CommentLikeClickListener(CommentViewHolder commentViewHolder, Fragment fragment, CommentModel comment, int position, Activity activity) {
        this.fragment = fragment;
        this.comment = comment;
        this.position = position;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An exception from either screen's handler is caught and logged here rather than reaching
        // the click dispatch.
        try {
            if (fragment instanceof CommentsFragment) {
                CommentsFragment frag = (CommentsFragment) fragment;
                frag.toggleLike(comment, position);
            } else if (activity instanceof CmntForVideos) {
                CmntForVideos commentsActivity = (CmntForVideos) activity;

                commentsActivity.likeComment(comment, position);
            }
        } catch (Exception e) {
            LogHelper.logException(e, LogHelper.newBuilder("this is error "), "");

        }
    }
}
