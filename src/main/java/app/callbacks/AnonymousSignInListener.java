/*
 * Turns a completed instance-ID token request into a new email/password account. On success it
 * builds a random guest address and password and reads the device token. It then asks screen.auth
 * to create the user, passing all three values to LoginSuccessListener for the profile write and
 * sending failures to LoginFailureListener. A failed token task does nothing: no account is
 * created and no message is shown.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;
import com.ixreria.chat_master.Activity.LoginActivityScreen;

import app.resources.IdUtils;
import app.lib.util.log.LogHelper;

public class AnonymousSignInListener implements OnCompleteListener<InstanceIdResult> {
    public final LoginActivityScreen screen;

    public AnonymousSignInListener(LoginActivityScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete(@NonNull Task<InstanceIdResult> task) {
        if (task.isSuccessful()) {
            String guestEmail = LogHelper.newBuilder("app_mail")
                    .append(IdUtils.randomString(10)).append("@chatApp.com").toString();
            String defaultPassword = IdUtils.randomString(10);
            String deviceToken = task.getResult().getToken();
            // Passing screen to both registrations ties the listeners to the activity's lifecycle.
            screen.auth.createUserWithEmailAndPassword(guestEmail, defaultPassword)
                    .addOnCompleteListener(screen, new LoginSuccessListener(screen, guestEmail, defaultPassword, deviceToken))
                    .addOnFailureListener(screen, new LoginFailureListener(screen));
        }
    }
}
