package app.callbacks;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixreria.chat_master.Activity.LoginActivityScreen;
import com.ixreria.chat_master.Activity.ShowWebUrlActivity;

// "Terms of Service" in the agree-terms text: opens the page in the app's web view.
public class SignUpTermsSpan extends ClickableSpan {
    public final LoginActivityScreen screen;

    public SignUpTermsSpan(LoginActivityScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent(screen, ShowWebUrlActivity.class);
        intent.putExtra("url", "");
        intent.putExtra("title", "Terms of Service");
        screen.startActivity(intent);
    }
}
