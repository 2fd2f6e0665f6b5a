/*
 * Opens a non-cancelable confirmation dialog for account deletion, built from the
 * show_alert_dialog layout. The cancel button gets an AccountDialogDismissListener and the submit
 * button a DeleteConfirmClickListener; both hold the same dialog. Nothing about the account
 * changes here.
 */
package app.chat.ui;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.ixreria.chat_master.R;

public class DeleteAccountClickListener implements View.OnClickListener {

    public final ProfileFragment owner;

    public DeleteAccountClickListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Activity activity = owner.getActivity();

        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.show_alert_dialog, null);

            TextView titleText = (TextView) dialogView.findViewById(R.id.message);
            TextView cancelButton = (TextView) dialogView.findViewById(R.id.cancle);
            TextView submitButton = (TextView) dialogView.findViewById(R.id.submit);

            titleText.setText("Are you sure to delete this account?");

            alertDialog.setView(dialogView);
            final AlertDialog dialog = alertDialog.create();
            // With cancel turned off, the dialog can be left only through its two buttons'
            // listeners.
            dialog.setCancelable(false);

            cancelButton.setOnClickListener(new AccountDialogDismissListener(owner, dialog));
            submitButton.setOnClickListener(new DeleteConfirmClickListener(owner, dialog));

            dialog.show();
        } catch (Exception error) {
            // Any exception while building or showing the dialog, such as one from a null activity
            // when the fragment is detached, is logged and the click has no effect.
            Log.e("", "this is error " + error);
        }
    }
}
