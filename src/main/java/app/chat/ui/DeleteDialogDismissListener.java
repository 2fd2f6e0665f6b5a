package app.chat.ui;

import android.view.View;
import androidx.appcompat.app.AlertDialog;

public class DeleteDialogDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DeleteDialogDismissListener(ProfileFragment owner, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
