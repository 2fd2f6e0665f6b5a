/*
 * On confirm it closes the dialog, signs out of Firebase, clears the stored session through
 * userPrefs and calls b.w.t.backToSignUp with the host activity, in that order with no check
 * between the steps.
 */
package app.chat.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import com.google.firebase.auth.FirebaseAuth;

public class LogoutConfirmClickListener implements View.OnClickListener {

    public final ProfileFragment owner;
    public final AlertDialog dialog;

    public LogoutConfirmClickListener(ProfileFragment owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        FirebaseAuth.getInstance().signOut();
        owner.userPrefs.clearSession();
        b.w.t.backToSignUp(owner.getActivity());
    }
}
