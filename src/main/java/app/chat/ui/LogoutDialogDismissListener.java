package app.chat.ui;

import android.view.View;
import androidx.appcompat.app.AlertDialog;

public class LogoutDialogDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public LogoutDialogDismissListener(ProfileFragment owner, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
