/*
 * Click listener that dismisses the AlertDialog it was built with, whichever view it is attached
 * to.
 */
package app.chat.ui;

import android.view.View;
import androidx.appcompat.app.AlertDialog;

public class AccountDialogDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public AccountDialogDismissListener(ProfileFragment owner, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
