/*
 * Reports a failed account creation started by AnonymousSignInListener with a short "Please try
 * again" toast; the exception itself is not used.
 */
package app.callbacks;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.ixreria.chat_master.Activity.LoginActivityScreen;

public class LoginFailureListener implements OnFailureListener {
    public final LoginActivityScreen screen;

    public LoginFailureListener(LoginActivityScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Toast.makeText(screen, "Please try again", Toast.LENGTH_SHORT).show();
    }
}
