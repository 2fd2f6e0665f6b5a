// Stands in for com.google.firebase.auth.FirebaseUser: one account of the in-memory FirebaseAuth.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid, email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    /** Gives the account a new password. */
    public Task<Void> updatePassword(String password) {
        synchronized (FirebaseAuth.class) {
            String[] account = FirebaseAuth.ACCOUNTS.get(email);
            if (password == null || password.length() < 6) return Tasks.forException(FirebaseAuth.weakPassword());
            if (account == null) return Tasks.forException(new Exception("There is no user record corresponding to this identifier."));
            account[0] = password;
        }
        return Tasks.forResult(null);
    }

    /** Deletes the account and, when it is the signed-in one, signs it out. */
    public Task<Void> delete() {
        synchronized (FirebaseAuth.class) {
            FirebaseAuth.ACCOUNTS.remove(email);
            if (FirebaseAuth.current != null && uid.equals(FirebaseAuth.current.uid)) FirebaseAuth.current = null;
        }
        return Tasks.forResult(null);
    }
}
