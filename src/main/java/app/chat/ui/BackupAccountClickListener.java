/*
 * Handles the profile's backup button by choosing one of three outcomes from stored session
 * preferences: a toast when the account is already marked backed up, an email-and-password dialog
 * when a user email is stored, and an update prompt otherwise. The dialog's cancel, eye and submit
 * controls go to separate listeners. Those listeners share the dialog, its fields and a
 * one-element visibility flag.
 */
package app.chat.ui;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import app.resources.UserSession;

import com.ixreria.chat_master.R;

public class BackupAccountClickListener implements View.OnClickListener {

    public final ProfileFragment owner;

    public BackupAccountClickListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The backed-up flag is checked first, so a marked account never reaches the dialog even
        // when an email is stored; BackupAccountSubmitListener sets this flag after a successful
        // backup.
        if (UserSession.preferences.getBoolean("is_account_backed_up", false)) {
            Toast.makeText(
                    owner.getActivity(),
                    "Account is backed up already",
                    Toast.LENGTH_SHORT
            ).show();
        } else if (UserSession.preferences.getString("user_email", "").length() > 1) {
            // Reached only when the stored user email has two or more characters; with no stored
            // email the empty default falls through to the update prompt.
            final Activity activity = owner.getActivity();

            try {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                LayoutInflater inflater = activity.getLayoutInflater();
                final View dialogView = inflater.inflate(R.layout.show_email_pass_backup_dialog, null);

                ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.dialog_progress_bar);
                ImageView eyeIcon = (ImageView) dialogView.findViewById(R.id.pass_eye);
                EditText emailField = (EditText) dialogView.findViewById(R.id.user_email);
                EditText passwordField = (EditText) dialogView.findViewById(R.id.password);
                TextView titleText = (TextView) dialogView.findViewById(R.id.message);
                TextView cancelButton = (TextView) dialogView.findViewById(R.id.cancle);
                TextView submitButton = (TextView) dialogView.findViewById(R.id.submit);

                // A one-element array lets TogglePasswordVisibilityListener flip the value and
                // read it again on the next click; it starts true, so the first tap on the eye
                // masks the field.
                final boolean[] isVisible = {true};

                alertDialog.setView(dialogView);
                final AlertDialog dialog = alertDialog.create();
                // Back presses and outside taps do not close the dialog, so it closes only through
                // code, such as the dismiss after a successful submit.
                dialog.setCancelable(false);

                cancelButton.setOnClickListener(new AccountDialogDismissListener(owner, dialog));
                eyeIcon.setOnClickListener(new TogglePasswordVisibilityListener(owner, isVisible, eyeIcon, passwordField));
                submitButton.setOnClickListener(new BackupAccountSubmitListener(owner, emailField, activity, passwordField, progressBar, dialog));

                dialog.show();
            } catch (Exception error) {
                Log.e("", "this is error " + error);
            }
        } else {
            Toast.makeText(
                    owner.getActivity(),
                    "Sorry not support in this version, Please update the application and login again",
                    Toast.LENGTH_SHORT
            ).show();
        }
    }
}
