/*
 * Click handler that sends the reply list screen through its normal back handling by calling
 * onBackPressed.
 */
package app.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.ReplyListActivity;

public class ReplyBackClickListener implements View.OnClickListener{
    public final ReplyListActivity activity;
    public ReplyBackClickListener(ReplyListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
