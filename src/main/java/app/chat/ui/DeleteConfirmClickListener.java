/*
 * Deactivates the current account when the delete dialog is confirmed. It closes the dialog, then
 * merges flags into the user's UserData document that mark the user offline, restricted and
 * system-blocked, with a server deactivation time. Only after that write succeeds does it sign out
 * of Firebase, clear the local session, call b.w.t.backToSignUp and show a toast.
 */
package app.chat.ui;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;

import java.util.HashMap;
import java.util.Map;

public class DeleteConfirmClickListener implements View.OnClickListener {

    public final ProfileFragment owner;
    public final AlertDialog dialog;

    public DeleteConfirmClickListener(ProfileFragment owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the write starts, so a failed write gives no visible response.
        dialog.dismiss();

        Map<String, Object> deleteAccount = new HashMap<>();
        deleteAccount.put("hasUserOnline", false);
        deleteAccount.put("restrictNewUser", true);
        deleteAccount.put("hasUserBlockedBySys", true);
        deleteAccount.put("account_deactivation_time", FieldValue.serverTimestamp());

        // SetOptions.merge changes only these four fields and keeps the rest of the document,
        // whose id comes from userPrefs.getUserId().
        owner
                .firestore
                .collection("UserData")
                .document(owner.userPrefs.getUserId())
                .set(deleteAccount, SetOptions.merge())
                .addOnCompleteListener(
                        new OnCompleteListener<Void>() {
                            public void onComplete(
                                    Task<Void> deactivateTask
                            ) {
                                if (
                                deactivateTask.isSuccessful()
                                ) {
                                    // Signing out only inside the success branch keeps the user
                                    // signed in, with the session intact, when the deactivation
                                    // write fails.
                                    FirebaseAuth.getInstance().signOut();
                                    owner.userPrefs.clearSession();
                                    b.w.t.backToSignUp(owner.getActivity());
                                    Toast.makeText(
                                            owner.getActivity(),
                                            "Your account deleted successfully",
                                            Toast.LENGTH_SHORT
                                    ).show();
                                }
                            }
                        }
                );
    }
}
