package app.callbacks;

import android.view.View;

import com.ixreria.chat_master.Activity.UserProfileView;

public class ProfileDialogDismissListener implements View.OnClickListener {
    public final UserProfileView view;
    public final b.b.k.j dialog;

    public ProfileDialogDismissListener(UserProfileView view, b.b.k.j dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
