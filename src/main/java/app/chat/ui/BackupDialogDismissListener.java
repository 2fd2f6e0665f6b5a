package app.chat.ui;

import android.view.View;

public class BackupDialogDismissListener implements View.OnClickListener {

    public final b.b.k.j dialog;

    public BackupDialogDismissListener(ProfileFragment owner, b.b.k.j dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
