package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.ixreria.chat_master.Activity.LoginAccount;

import app.resources.IdUtils;

// Log in to a backed-up account: the account documents are read under a temporary ("temp") account,
// which AccountCheckListener deletes before signing in to the stored account email with the typed password.
public class LoginClickListener implements View.OnClickListener {
    public final LoginAccount screen;

    public LoginClickListener(LoginAccount screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        if (!screen.agreeTermsCheckBox.isChecked()) {
            Toast.makeText(screen, "Please accept privacy & terms of use", Toast.LENGTH_SHORT).show();
            return;
        }
        if (screen.emailInput.getText().toString().trim().length() <= 0) {
            screen.emailInput.setError("Type something");
            return;
        }
        if (screen.passwordInput.getText().toString().trim().length() <= 0) {
            screen.passwordInput.setError("Type something");
            return;
        }

        screen.progressBar.setVisibility(View.VISIBLE);
        if (screen.loginInProgress) {
            // a retry: the temporary user of the earlier try is still signed in
            screen.performLogin();
            return;
        }
        String tempEmail = "temp" + IdUtils.randomString(10) + "@chatApp.com";
        screen.auth.createUserWithEmailAndPassword(tempEmail, IdUtils.randomString(10))
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            screen.performLogin();
                        } else {
                            screen.progressBar.setVisibility(View.GONE);
                            Toast.makeText(screen, "Please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
