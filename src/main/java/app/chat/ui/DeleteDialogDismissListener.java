package app.chat.ui;

import android.view.View;

public class DeleteDialogDismissListener implements View.OnClickListener {

    public final b.b.k.j dialog;

    public DeleteDialogDismissListener(ProfileFragment owner, b.b.k.j dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
