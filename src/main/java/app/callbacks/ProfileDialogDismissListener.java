/*
 * Closes the dialog it was built with on the profile screen when the bound view is clicked; the
 * view argument is not used.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import com.ixreria.chat_master.Activity.UserProfileView;

public class ProfileDialogDismissListener implements View.OnClickListener {
    public final UserProfileView view;
    public final AlertDialog dialog;

    public ProfileDialogDismissListener(UserProfileView view, AlertDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
