package app.chat.ui;

import android.view.View;
import androidx.appcompat.app.AlertDialog;

public class BackupDialogDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public BackupDialogDismissListener(ProfileFragment owner, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
