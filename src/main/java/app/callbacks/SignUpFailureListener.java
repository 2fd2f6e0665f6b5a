/*
 * Resets the sign-up screen when the instance-id request fails: termsAccepted is cleared so the
 * button works again, and the progress bar is hidden.
 */
package app.callbacks;

import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;
import com.ixreria.chat_master.Activity.LoginActivityScreen;

public class SignUpFailureListener implements OnFailureListener {

    public final LoginActivityScreen screen;

    public SignUpFailureListener(LoginActivityScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onFailure(Exception e) {
        screen.termsAccepted = false;
        screen.progressBar.setVisibility(View.GONE);
    }
}
