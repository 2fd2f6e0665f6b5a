package app.callbacks;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixreria.chat_master.Activity.LoginAccount;
import com.ixreria.chat_master.Activity.ShowWebUrlActivity;

// "Privacy Policy" in the agree-terms text: opens the page in the app's web view.
public class LoginPrivacySpan extends ClickableSpan {
    public final LoginAccount screen;

    public LoginPrivacySpan(LoginAccount screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent(screen, ShowWebUrlActivity.class);
        intent.putExtra("url", "");
        intent.putExtra("title", "Privacy Policy");
        screen.startActivity(intent);
    }
}
