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

    /** Deletes the account and, when it is the signed-in one, signs it out. */
    public Task<Void> delete() {
        synchronized (FirebaseAuth.class) {
            FirebaseAuth.ACCOUNTS.remove(email);
            if (FirebaseAuth.current != null && uid.equals(FirebaseAuth.current.uid)) FirebaseAuth.current = null;
        }
        return Tasks.forResult(null);
    }
}
