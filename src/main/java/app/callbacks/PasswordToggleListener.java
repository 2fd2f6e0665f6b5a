/*
 * Switches the login password field between masked and plain text on each click. The state is a
 * one-slot flag array owned by LoginAccount.
 */
package app.callbacks;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.ixreria.chat_master.Activity.LoginAccount;

// The eye icon shows or hides the password; visibilityFlag[0] is true while it is hidden.
public class PasswordToggleListener implements View.OnClickListener {
    public final LoginAccount screen;

    public PasswordToggleListener(LoginAccount screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // The flag being true means the text is masked now. So the click reveals it and clears the
        // flag; otherwise it masks the text again and sets the flag.
        if (screen.visibilityFlag[0]) {
            screen.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            screen.visibilityFlag[0] = false;
        } else {
            screen.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            screen.visibilityFlag[0] = true;
        }
        // After the switch the cursor is put back at the end of the current text.
        screen.passwordInput.setSelection(screen.passwordInput.getText().length());
    }
}
