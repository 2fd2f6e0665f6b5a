/*
 * Checks the backup dialog's email and password, then runs a chain of asynchronous steps. First a
 * Firestore lookup of the email in the userAuth collection runs. If no document exists, the
 * password of the signed-in Firebase user is updated, followed by a merge write of a userAuth
 * document keyed by the email. Only when the whole chain succeeds is the backed-up flag committed
 * to session preferences and the dialog dismissed. Each failing branch hides the progress bar and
 * leaves the dialog open for another try.
 */
package app.chat.ui;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import app.resources.IdUtils;
import app.resources.UserSession;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.SetOptions;

import java.util.HashMap;
import java.util.Map;

public class BackupAccountSubmitListener implements View.OnClickListener {

    public final ProfileFragment owner;
    /**
     * These are views from the dialog built by BackupAccountClickListener; they are read at click
     * time, so edits made after the dialog opened are seen.
     */
    public final EditText emailField;
    public final Activity activity;
    public final EditText passwordField;
    public final ProgressBar progressBar;
    public final AlertDialog dialog;

    public BackupAccountSubmitListener(ProfileFragment owner, EditText emailField, Activity activity, EditText passwordField, ProgressBar progressBar, AlertDialog dialog) {
        this.owner = owner;
        this.emailField = emailField;
        this.activity = activity;
        this.passwordField = passwordField;
        this.progressBar = progressBar;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Checks run in order on trimmed text, and an email under 4 characters is rejected before
        // the password is checked; for example a@b (3 characters) fails here.
        if (emailField.getText().toString().trim().length() < 4) {
            Toast.makeText(
                    activity,
                    "Type correct mail address",
                    Toast.LENGTH_SHORT
            ).show();
        } else if (passwordField.getText().toString().trim().length() < 6) {
            // A password of 5 trimmed characters is rejected and 6 or more passes, yet the
            // untrimmed text is what later goes to updatePassword and to the hash.
            Toast.makeText(
                    activity,
                    "Password at least 6 character",
                    Toast.LENGTH_SHORT
            ).show();
        } else {
            // The bar stays visible until one of the completion branches below hides it.
            progressBar.setVisibility(View.VISIBLE);

            // The trimmed email is the document id, so the lookup and the later write address the
            // same document, while the stored userVerifyemail value keeps the untrimmed text.
            owner
                    .firestore
                    .collection("userAuth")
                    .document(emailField.getText().toString().trim())
                    .get()
                    .addOnCompleteListener(
                            new OnCompleteListener<DocumentSnapshot>() {
                                public void onComplete(
                                        Task<DocumentSnapshot> lookupTask
                                ) {
                                    // A failed lookup stops here without attempting the password
                                    // update or the write.
                                    if (
                                    !lookupTask.isSuccessful()
                                    ) {
                                        progressBar.setVisibility(View.GONE);
                                        Toast.makeText(owner.getActivity(), "Please try again", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    DocumentSnapshot authDocument = lookupTask.getResult();
                                    // A document already stored under this email means nothing is
                                    // written and the dialog stays open for a different address.
                                    if (
                                    authDocument.exists()
                                    ) {
                                        progressBar.setVisibility(View.GONE);
                                        Toast.makeText(
                                                owner.getActivity(),
                                                "This mail id already registered",
                                                Toast.LENGTH_SHORT
                                        ).show();
                                    } else {
                                        // The document holds the typed email, the
                                        // IdUtils.hashPassword result for the typed password, and
                                        // the email already stored in session preferences for the
                                        // current account.
                                        Map<String, Object> mUserAuth = new HashMap<>();
                                        mUserAuth.put("userVerifyemail", emailField.getText().toString());
                                        mUserAuth.put("userVerifyPassword", IdUtils.hashPassword(passwordField.getText().toString(), null));
                                        mUserAuth.put("userAuthMail", UserSession.preferences.getString("user_email", ""));

                                        // the chosen password becomes the account's own: sign-in checks it, no copy is stored
                                        FirebaseAuth.getInstance().getCurrentUser().updatePassword(passwordField.getText().toString())
                                                .onSuccessTask(new SuccessContinuation<Void, Void>() {
                                                    // Runs only if updatePassword succeeded;
                                                    // onSuccessTask passes a failed password update
                                                    // straight to the listener below, so no userAuth
                                                    // document is written in that case.
                                                    public Task<Void> then(Void unused) {
                                                        return owner
                                                                .firestore
                                                                .collection("userAuth")
                                                                .document(emailField.getText().toString().trim())
                                                                .set(mUserAuth, SetOptions.merge());
                                                    }
                                                })
                                                .addOnCompleteListener(
                                                        new OnCompleteListener<Void>() {
                                                            public void onComplete(
                                                                    Task<Void> backupTask
                                                            ) {
                                                                // backupTask fails if either the password update or
                                                                // the merge write failed, and both cases land in the
                                                                // else branch.
                                                                if (
                                                                backupTask.isSuccessful()
                                                                ) {
                                                                    // The flag is committed synchronously before the
                                                                    // dialog closes, so the next tap on the backup
                                                                    // button shows the already-backed-up toast.
                                                                    UserSession.editor.putBoolean("is_account_backed_up", true);
                                                                    UserSession.editor.commit();
                                                                    progressBar.setVisibility(View.GONE);
                                                                    dialog.dismiss();
                                                                    Toast.makeText(
                                                                            owner.getActivity(),
                                                                            "Your account backed up successfully with your email",
                                                                            Toast.LENGTH_SHORT
                                                                    ).show();
                                                                } else {
                                                                    progressBar.setVisibility(View.GONE);
                                                                    Toast.makeText(owner.getActivity(), "Please try again", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }
                                                        }
                                                );
                                    }
                                }
                            }
                    );
        }
    }
}
