/*
 * Cancel button of the unblock dialog; dismissing the dialog is its only effect, so no user is
 * unblocked.
 */
package app.chat.list;

import android.view.View;
import androidx.appcompat.app.AlertDialog;

// "Cancel" of the unblock dialog: closes it.
public class UnblockCancelListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public UnblockCancelListener(BlockedUsersFragment owner, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
