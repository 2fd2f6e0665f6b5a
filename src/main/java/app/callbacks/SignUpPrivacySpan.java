package app.callbacks;

import com.ixreria.chat_master.Activity.LoginActivityScreen;

// "Privacy Policy" in the agree-terms text: opens the page in the app's web view.
public class SignUpPrivacySpan extends LoginTermsSpan {
    public SignUpPrivacySpan(LoginActivityScreen screen) {
        super(screen, "Privacy Policy");
    }
}
