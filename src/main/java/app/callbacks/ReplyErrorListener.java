package app.callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.ixreria.chat_master.Activity.ReplyListActivity;

public class ReplyErrorListener implements OnFailureListener {

    public final ReplyListActivity activity;

    public ReplyErrorListener(ReplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("", "this is error " + e.getMessage());
    }
}
