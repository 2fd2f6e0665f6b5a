/*
 * Runs after the temporary Firebase user is deleted during login. On success it signs in with the
 * email stored in the userAuth snapshot's userAuthMail field and the trimmed typed password,
 * attaching failure and completion listeners to that sign-in; on failure it hides the progress bar
 * and asks the user to retry.
 */
package com.ixreria.chat_master.Activity;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

public class TempUserDeleteListener implements OnCompleteListener<Void> {
    public final AccountCheckListener accountCheck;
    public final DocumentSnapshot[] snapshots;

    public TempUserDeleteListener(AccountCheckListener accountCheck, DocumentSnapshot[] document) {
        this.accountCheck = accountCheck;
        this.snapshots = document;
    }

    @Override
    public void onComplete(Task<Void> task) {
               // Cleared before checking the result, so later back and create-account presses stop
               // trying to delete a temporary user whichever way the deletion ended.
               accountCheck.loginAccount.loginInProgress = false;

        if (task.isSuccessful()) {
            String email = snapshots[0].getString("userAuthMail");
            String password = accountCheck.loginAccount.passwordInput.getText().toString().trim();

            accountCheck.loginAccount.auth.signInWithEmailAndPassword(email, password)
                    .addOnFailureListener(new SignInFailureListener(this))
                    .addOnCompleteListener(new SignInCompleteListener(this, email, password));

        } else {
            accountCheck.loginAccount.progressBar.setVisibility(View.GONE);
            Toast.makeText(accountCheck.loginAccount, "Please try again", Toast.LENGTH_SHORT).show();
        }
    }




}
