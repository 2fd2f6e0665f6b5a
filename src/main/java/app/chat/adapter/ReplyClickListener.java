/*
 * Passes a tap on a reply row to ReplyListActivity.onReplyClicked, along with the reply captured
 * at bind time. With any other activity, the tap is ignored. Exceptions thrown by the handler are
 * logged rather than rethrown, so a failing handler does not end the click with a crash. The
 * holder argument is not kept.
 */
package app.chat.adapter;

import android.app.Activity;
import android.view.View;

import com.ixreria.chat_master.Activity.ReplyListActivity;
import com.ixreria.chat_master.Models.ReplyModel;

import app.lib.util.log.LogHelper;

public class ReplyClickListener implements View.OnClickListener {

    public final Activity activity;
    public final ReplyModel replyModel;

    public ReplyClickListener(ReplyViewHolder replyViewHolder, Activity activity, ReplyModel replyModel) {

        this.activity = activity;
        this.replyModel = replyModel;

    }

    @Override
    public void onClick(View view) {
        try {
            if (activity instanceof ReplyListActivity){
                ((ReplyListActivity) activity).onReplyClicked(replyModel);
            }

        } catch (Exception e) {
            LogHelper.logException(e, LogHelper.newBuilder("this is error "), "");
        }
    }
}
