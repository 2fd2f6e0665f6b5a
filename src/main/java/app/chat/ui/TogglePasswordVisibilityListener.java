/*
 * Switches the password field between masked and plain text on each tap of the eye icon. It tracks
 * the state in a one-element array shared with the dialog that created it; the owner argument is
 * not stored.
 */
package app.chat.ui;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixreria.chat_master.R;

public class TogglePasswordVisibilityListener implements View.OnClickListener {

    public final boolean[] visible;
    public final ImageView eyeIcon;
    public final EditText passwordField;

    public TogglePasswordVisibilityListener(ProfileFragment owner, boolean[] visible, ImageView eye, EditText pass) {
        this.visible = visible;
        this.eyeIcon = eye;
        this.passwordField = pass;
    }

    @Override
    public void onClick(View v) {
        if (visible[0]) {
            eyeIcon.setImageResource(R.drawable.ic_invisible);
            passwordField.setTransformationMethod(new PasswordTransformationMethod());
        } else {
            eyeIcon.setImageResource(R.drawable.ic_visibility);
            passwordField.setTransformationMethod(null);
        }
        // Puts the cursor after the last character, so typing continues at the end after the
        // switch.
        passwordField.setSelection(passwordField.getText().length());
        visible[0] = !visible[0];
    }
}
