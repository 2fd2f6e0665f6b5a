/*
 * Finishes login once the UserData document for the signed-in uid has been read. If it exists, the
 * email and password are committed through UserSession's shared editor, the profile fields go to
 * saveUserDetails, and JavaMainActivity is started as the root of a new task. A failed read or a
 * missing document hides the progress bar and shows a retry toast.
 */
package com.ixreria.chat_master.Activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.resources.UserSession;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

public class UserDataLoadListener implements OnCompleteListener<DocumentSnapshot> {

    public final SignInCompleteListener signInComplete;

    public UserDataLoadListener(SignInCompleteListener signInComplete) {
        this.signInComplete = signInComplete;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            // Replaces the userAuth snapshot stored by AccountCheckListener in the shared array;
            // from here on slot 0 holds the profile document.
            signInComplete.tempDeleteListener.snapshots[0] = task.getResult();
            if (signInComplete.tempDeleteListener.snapshots[0].exists()) {
                signInComplete.tempDeleteListener.accountCheck.loginAccount.progressBar.setVisibility(View.GONE);

                UserSession.editor.putString("user_email", signInComplete.email);
                UserSession.editor.putString("user_password", signInComplete.password);
                // commit writes synchronously on the calling thread, so the values are saved
                // before the next screen starts.
                UserSession.editor.commit();

                Log.e("", "this is document " + signInComplete.tempDeleteListener.snapshots[0].toString());

                // getLong returns a boxed Long, so the document must hold a numeric userAge; a
                // missing field fails when unboxed to long.
                long age = signInComplete.tempDeleteListener.snapshots[0].getLong("userAge");

                Log.e("", "this is age " + age);

                signInComplete.tempDeleteListener.accountCheck.session.saveUserDetails(
                        signInComplete.tempDeleteListener.accountCheck.loginAccount.auth.getUid(),
                        signInComplete.tempDeleteListener.snapshots[0].getString("userName"),
                        signInComplete.tempDeleteListener.snapshots[0].getString("userImage"),
                       age,
                        signInComplete.tempDeleteListener.snapshots[0].getString("userGender")
                );
                Activity activity = signInComplete.tempDeleteListener.accountCheck.loginAccount;
                Intent intent = new Intent(activity, JavaMainActivity.class);
                // CLEAR_TASK removes LoginAccount and anything under it, so back from the main
                // screen does not return to login.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            } else {
                signInComplete.tempDeleteListener.accountCheck.loginAccount.progressBar.setVisibility(View.GONE);
                Toast.makeText(signInComplete.tempDeleteListener.accountCheck.loginAccount, "Please try again", Toast.LENGTH_SHORT).show();
            }
        } else {
            signInComplete.tempDeleteListener.accountCheck.loginAccount.progressBar.setVisibility(View.GONE);
            Toast.makeText(signInComplete.tempDeleteListener.accountCheck.loginAccount, "Please try again", Toast.LENGTH_SHORT).show();
        }
    }
}
