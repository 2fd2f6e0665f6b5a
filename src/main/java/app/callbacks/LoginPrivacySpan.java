package app.callbacks;

import com.ixreria.chat_master.Activity.LoginAccount;

// "Privacy Policy" in the agree-terms text: opens the page in the app's web view.
public class LoginPrivacySpan extends LoginTermsSpan {
    public LoginPrivacySpan(LoginAccount screen) {
        super(screen, "Privacy Policy");
    }
}
