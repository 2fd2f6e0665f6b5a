/*
 * Sends a tap on a reply's dislike control to ReplyListActivity with the reply and its row
 * position; in any other activity the tap does nothing.
 */
package app.chat.adapter;

import android.app.Activity;
import android.view.View;

import com.ixreria.chat_master.Activity.ReplyListActivity;
import com.ixreria.chat_master.Models.ReplyModel;

import app.lib.util.log.LogHelper;

public class ReplyDislikeClickListener implements View.OnClickListener {
    public final Activity activity;
    public final ReplyModel replyModel;
    /**
     * Row index at bind time, passed through unchanged.
     */
    public final int position;

    public ReplyDislikeClickListener(ReplyViewHolder replyViewHolder, Activity activity, ReplyModel replyModel, int position) {

        this.activity = activity;
        this.replyModel = replyModel;
        this.position = position;

    }

    @Override
    public void onClick(View view) {
        // Exceptions thrown by dislikeReply are logged instead of reaching the click dispatch.
        try {
            if (activity instanceof ReplyListActivity){
                ((ReplyListActivity) activity).dislikeReply(replyModel,position);
            }

        } catch (Exception e) {
            LogHelper.logException(e, LogHelper.newBuilder("this is error "), "");
        }
    }

}
