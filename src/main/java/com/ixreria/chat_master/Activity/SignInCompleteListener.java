/*
 * Continues the login chain after Firebase email sign-in: on success it reads the UserData
 * document keyed by the signed-in uid and passes the result to UserDataLoadListener, which reads
 * back the email and password held here. An unsuccessful result gets no handling here because
 * SignInFailureListener, attached to the same task, reports the error.
 */
package com.ixreria.chat_master.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.firestore.DocumentReference;

public class SignInCompleteListener implements OnCompleteListener<AuthResult> {
    public final TempUserDeleteListener tempDeleteListener;
    public final String email;
    public final String password;

    public SignInCompleteListener(TempUserDeleteListener tempDeleteListener, String email, String password) {
        this.tempDeleteListener = tempDeleteListener;
        this.email = email;
        this.password = password;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {


            DocumentReference userDocRef = tempDeleteListener.accountCheck.loginAccount.firestore.collection("UserData").document(
                    tempDeleteListener.accountCheck.loginAccount.auth.getUid()
            );

            userDocRef.get()
                    .addOnCompleteListener(new UserDataLoadListener(this));
        }
    }
}
