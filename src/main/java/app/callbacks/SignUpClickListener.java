/*
 * Validates the sign-up form and, once every check passes, starts fetching the Firebase instance
 * id, sending success to AnonymousSignInListener and failure to SignUpFailureListener. The checks
 * run in order, and the first failure shows a toast and stops: terms box, name length, age of at
 * least 18, a gender chosen, no character three or more times in a row, and no blocked word or
 * substring. termsAccepted is set just before the request and cleared by the failure listener, so
 * it marks a request in progress.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ixreria.chat_master.Activity.LoginActivityScreen;

import app.resources.IdUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignUpClickListener implements View.OnClickListener {

    public final LoginActivityScreen screen;

    public SignUpClickListener(LoginActivityScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        Log.e("", "gender " + screen.selectedGender);
        // While a request is in progress, further taps do nothing.
        if (screen.termsAccepted) {
            return;
        }
        if (!screen.agreeTermsCheckBox.isChecked()) {
            Toast.makeText(screen, "Please accept privacy & terms of use", Toast.LENGTH_SHORT).show();
            return;
        }

        // Spaces are removed first, so the name needs at least two non-space characters; for
        // example, "a b" becomes "ab" and passes.
        if (screen.userNameInput.getText().toString().toLowerCase().replaceAll(" ", "").trim().length() <= 1) {
            Toast.makeText(screen, "Please enter the name", Toast.LENGTH_SHORT).show();
            return;
        }

        // An empty age is rejected before parsing; for example, 17 fails and 18 passes.
        if (screen.userAgeInput.getText().toString().trim().length() <= 0 || Integer.parseInt(screen.userAgeInput.getText().toString()) < 18) {
            Toast.makeText(screen, "Only 18+ allowed in this platform", Toast.LENGTH_SHORT).show();
            return;

        }

        // Spinner position 0 counts as no choice, even if a label was stored.
        if (screen.selectedGender.length() <= 0 || screen.genderSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(screen, "Please select gender", Toast.LENGTH_SHORT).show();
            return;

        }

        String inputString = screen.userNameInput.getText().toString();
        // Group 1 captures one character and group 2 its repeats, so each match is a run of two or
        // more of the same character.
        String pattern = "(.)(\\1+)";

        // Rejects names with runs of repeated characters.
        Pattern repeatPattern = Pattern.compile(pattern);
        Matcher matcher = repeatPattern.matcher(inputString);
        StringBuffer sb = new StringBuffer();
        boolean repeat = false;
        while (matcher.find()) {
            // len is the length of the run: "aa" gives 2 and passes, while "aaa" gives 3 and
            // rejects the name.
            int len = matcher.group(2).length() + 1;
            if (len > 2) {
                repeat = true;
                break;
            }
            matcher.appendReplacement(sb, matcher.group(1) + len);
        }

        matcher.appendTail(sb);
        if (repeat) {
            Toast.makeText(screen, "Sorry!! User name is not allowed", Toast.LENGTH_SHORT).show();
            return;
        }

        boolean hasBlockedWord = false;
        for (int i = 0; i < IdUtils.abusingWords.size(); i++) {
            // Each entry is a regular expression that must match the whole name, not only part of
            // it.
            if (Pattern.matches(IdUtils.abusingWords.get(i), screen.userNameInput.getText().toString())) {
                hasBlockedWord = true;
                break;

            }
        }

        for (int i = 0; i < IdUtils.abusingSubstrings.size(); i++) {
            // Substring entries are plain text checked against the raw name; empty entries are
            // skipped because every string contains the empty string.
            if (!IdUtils.abusingSubstrings.get(i).isEmpty() && inputString.contains(IdUtils.abusingSubstrings.get(i))) {
                hasBlockedWord = true;
                break;

            }
        }

        if (hasBlockedWord) {
            // processing the wrong name
            Toast.makeText(screen, " Sorry!! User name is not allowed ", Toast.LENGTH_SHORT).show();
            return;
        }

        screen.progressBar.setVisibility(View.VISIBLE);
        // This is set before the asynchronous call, so a second tap returns early at the top of
        // onClick.
        screen.termsAccepted = true;

        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new AnonymousSignInListener(screen)).addOnFailureListener(new SignUpFailureListener(screen));

    }
}
