package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixreria.chat_master.Activity.LoginAccount;
import com.ixreria.chat_master.Activity.ShowWebUrlActivity;

// "Terms of Service" in the agree-terms text: opens the page in the app's web view. The other agree-terms links
// (sign-up's, and "Privacy Policy") are this span with another screen or title.
public class LoginTermsSpan extends ClickableSpan {
    public final Activity screen;
    public final String title;

    public LoginTermsSpan(LoginAccount screen) {
        this(screen, "Terms of Service");
    }

    LoginTermsSpan(Activity screen, String title) {
        this.screen = screen;
        this.title = title;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent(screen, ShowWebUrlActivity.class);
        intent.putExtra("url", "");
        intent.putExtra("title", title);
        screen.startActivity(intent);
    }
}
