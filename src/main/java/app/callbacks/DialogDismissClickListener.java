package app.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.ReplyListActivity;

public class DialogDismissClickListener implements View.OnClickListener{

    public final ReplyListActivity activity;
    public final b.b.k.j dialog;

    public DialogDismissClickListener(ReplyListActivity activity,b.b.k.j dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
