package app.callbacks;

import com.ixreria.chat_master.Activity.LoginActivityScreen;

// "Terms of Service" in the agree-terms text: opens the page in the app's web view.
public class SignUpTermsSpan extends LoginTermsSpan {
    public SignUpTermsSpan(LoginActivityScreen screen) {
        super(screen, "Terms of Service");
    }
}
