package com.ixreria.chat_master.Activity;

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
               accountCheck.loginAccount.loginInProgress = false;

        if (task.isSuccessful()) {
            String email = snapshots[0].getString("userAuthMail");
            String password = snapshots[0].getString("userAuthpassword");

            accountCheck.loginAccount.auth.signInWithEmailAndPassword(email, password)
                    .addOnFailureListener(new SignInFailureListener(this))
                    .addOnCompleteListener(new SignInCompleteListener(this, email, password));

        }
    }




}
