/*
 * Reports a failed email sign-in in the login chain by logging the exception, hiding the login
 * screen's progress bar and showing a toast on it. It reaches LoginAccount through the
 * TempUserDeleteListener and AccountCheckListener it was built from.
 */
package com.ixreria.chat_master.Activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

public class SignInFailureListener implements OnFailureListener {
    public final TempUserDeleteListener tempDeleteListener;

    public SignInFailureListener(TempUserDeleteListener tempDeleteListener) {
        this.tempDeleteListener = tempDeleteListener;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("", "this is error " + e);
        tempDeleteListener.accountCheck.loginAccount.progressBar.setVisibility(View.GONE);
        Toast.makeText(tempDeleteListener.accountCheck.loginAccount, "2 Password doesn't matched", Toast.LENGTH_SHORT).show();
    }
}
