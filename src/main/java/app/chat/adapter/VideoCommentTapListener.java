package app.chat.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;

import app.chat.ui.CommentsFragment;
import com.ixreria.chat_master.Activity.CmntForVideos;
import com.ixreria.chat_master.Models.CommentModel;

import app.lib.util.log.LogHelper;

public class VideoCommentTapListener implements View.OnClickListener{
    public final android.app.Fragment fragment;
    public final CommentModel comment;
    public final int position;
    public final Activity activity;

    public VideoCommentTapListener(CommentViewHolder commentViewHolder, Fragment fragment, CommentModel comment, int position, Activity activity) {
        this.fragment = fragment;
        this.comment = comment;
        this.position = position;
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        try {
            if (fragment instanceof CommentsFragment) {
                ((CommentsFragment) fragment).openReplies(comment);

            } else if (activity instanceof CmntForVideos) {
                ((CmntForVideos) activity).openReplies(comment);
            }

        } catch (Exception e) {
            LogHelper.logException(e, LogHelper.newBuilder("this is error "), "");
        }

    }
}
