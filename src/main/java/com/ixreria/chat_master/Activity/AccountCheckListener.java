/*
 * Handles the Firestore read of a login account's userAuth document and decides whether login may
 * continue. A failed read, a missing document or a password mismatch each hide the LoginAccount
 * progress bar and show a toast there. On a match, the currently signed-in Firebase user is
 * deleted if its email contains "temp", and TempUserDeleteListener continues the flow. The
 * snapshot is kept in a one-element array that the later listeners in the chain share and
 * overwrite.
 */
package com.ixreria.chat_master.Activity;

import android.view.View;
import android.widget.Toast;

import app.resources.IdUtils;
import app.resources.UserSession;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;

public class AccountCheckListener implements OnCompleteListener<DocumentSnapshot> {

    public final LoginAccount loginAccount;
    public final UserSession session;

    public AccountCheckListener(LoginAccount loginAccount, UserSession session) {
        this.loginAccount = loginAccount;
        this.session = session;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (!task.isSuccessful()) {
            loginAccount.progressBar.setVisibility(View.GONE);
            Toast.makeText(loginAccount, "Please try again", Toast.LENGTH_SHORT).show();
            return;
        }

        // Wrapped in an array so UserDataLoadListener can later replace slot 0 with the profile
        // document through the same reference.
        DocumentSnapshot[] document = new DocumentSnapshot[]{task.getResult()};

        if (document[0].exists()) {
            String stored = document[0].getString("userVerifyPassword");
            // The stored value is passed to hashPassword together with the trimmed typed password,
            // and login proceeds only if the result equals the stored value exactly.
            if (IdUtils.hashPassword(loginAccount.passwordInput.getText().toString().trim(), stored).equals(stored)) {
                FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
                if (firebaseUser.getEmail().contains("temp")) {
                    firebaseUser.delete().addOnCompleteListener(new TempUserDeleteListener(this, document));
                }
            } else {
                loginAccount.progressBar.setVisibility(View.GONE);
                Toast.makeText(loginAccount, "Password doesn't matched", Toast.LENGTH_SHORT).show();
            }

        } else {
            loginAccount.progressBar.setVisibility(View.GONE);
            Toast.makeText(loginAccount, "Email account not exist", Toast.LENGTH_SHORT).show();
        }
    }
}
