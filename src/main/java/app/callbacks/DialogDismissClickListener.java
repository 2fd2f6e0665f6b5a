/*
 * Click handler that closes the AlertDialog it was built with and has no other effect.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import com.ixreria.chat_master.Activity.ReplyListActivity;

public class DialogDismissClickListener implements View.OnClickListener{

    public final ReplyListActivity activity;
    public final AlertDialog dialog;

    public DialogDismissClickListener(ReplyListActivity activity,AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
