// Stands in for com.google.firebase.auth.FirebaseAuth: accounts by email and password (6 characters at least) kept in memory for the
// process, each with a uid, and the signed-in user. Results come as completed gms Tasks.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    static final Map<String, String[]> ACCOUNTS = new HashMap<>(); // email -> {password, uid}
    static FirebaseUser current;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    /** Forgets every account and signs out. */
    public static synchronized void resetForTests() {
        ACCOUNTS.clear();
        current = null;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        synchronized (FirebaseAuth.class) {
            // Only the presence of an '@' is checked, so addresses that Firebase would refuse as
            // badly formatted are accepted here.
            if (email == null || !email.contains("@")) return Tasks.forException(new Exception("The email address is badly formatted."));
            if (password == null || password.length() < 6) return Tasks.forException(weakPassword());
            if (ACCOUNTS.containsKey(email))
                return Tasks.forException(new Exception("The email address is already in use by another account."));
            String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
            ACCOUNTS.put(email, new String[]{password, uid});
            return signedIn(new FirebaseUser(uid, email));
        }
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        synchronized (FirebaseAuth.class) {
            String[] account = ACCOUNTS.get(email);
            if (account == null) return Tasks.forException(new Exception("There is no user record corresponding to this identifier."));
            if (!account[0].equals(password)) return Tasks.forException(new Exception("The password is invalid or the user does not have a password."));
            return signedIn(new FirebaseUser(account[1], email));
        }
    }

    static Exception weakPassword() {
        return new Exception("The given password is invalid. [ Password should be at least 6 characters ]");
    }

    private static Task<AuthResult> signedIn(FirebaseUser user) {
        current = user;
        return Tasks.forResult(new AuthResult() {});
    }

    public FirebaseUser getCurrentUser() {
        return current;
    }

    public String getUid() {
        FirebaseUser user = current;
        return user == null ? null : user.getUid();
    }

    public void signOut() {
        current = null;
    }
}
