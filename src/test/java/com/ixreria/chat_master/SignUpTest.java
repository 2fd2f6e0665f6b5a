/*
 * Covers the entry flow under Robolectric with Firebase Auth and Firestore answering in-process:
 * guest sign-up and its refusals, the start screen redirecting a signed-in user, the terms and
 * privacy links, and logging back into a backed-up account by email and password. Sign-up screens
 * are filled through TestSupport, logins through the "already_account" link. A backup is built the
 * way the account tab writes it, then the install is simulated as fresh by signing out and
 * clearing the session. Results are checked by toast text, the current Firebase user, the started
 * intent and the session preferences.
 */
package com.ixreria.chat_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ixreria.chat_master.Activity.JavaMainActivity;
import com.ixreria.chat_master.Activity.LoginAccount;
import com.ixreria.chat_master.Activity.LoginActivityScreen;
import com.ixreria.chat_master.Activity.ShowWebUrlActivity;
import com.ixreria.chat_master.Activity.VideoPlayFullScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.resources.IdUtils;
import app.resources.UserSession;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    @Before
    public void setUp() {
        // Clears Firebase and session state so every test begins signed out with no documents.
        TestSupport.reset();
    }

    @Test
    public void guestSignUpCreatesTheAccountAndOpensTheFeed() {
        Intent next = TestSupport.signUp("Robin");
        assertNotNull(next);
        assertEquals(VideoPlayFullScreen.class.getName(), next.getComponent().getClassName());
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        DocumentSnapshot doc = userData(user.getUid());
        assertEquals("Robin", doc.getString("userName"));
        // signUp fills age 25 and the male gender, which land in the document as a long and
        // "Male".
        assertEquals(25L, (long) doc.getLong("userAge"));
        assertEquals("Male", doc.getString("userGender"));
        assertEquals(user.getEmail(), doc.getString("user_email"));
        // the guest's generated password signs in, and stays out of the profile
        String password = UserSession.preferences.getString("user_password", "");
        // The generated password is kept only in preferences; signing in with it proves it is the
        // account's real password.
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword(user.getEmail(), password).isSuccessful());
        assertFalse(doc.getData().containsValue(password));
        UserSession session = new UserSession(RuntimeEnvironment.getApplication());
        assertTrue(session.isLoggedIn());
        assertEquals(user.getUid(), session.getUserId());
        assertEquals("Robin", session.getUserName());
    }

    @Test
    public void signUpRefusalsShowTheirToastAndCreateNothing() {
        // Each case changes one field of a valid form; refused checks the toast and that no user
        // or screen was created.
        refused("Robin", "25", 1, false, "Please accept privacy & terms of use");
        refused(" A ", "25", 1, true, "Please enter the name");
        refused("Robin", "17", 1, true, "Only 18+ allowed in this platform");
        // An empty age gets the same toast as 17, not a separate one.
        refused("Robin", "", 1, true, "Only 18+ allowed in this platform");
        refused("Robin", "25", 0, true, "Please select gender");
        refused("Robbbin", "25", 1, true, "Sorry!! User name is not allowed");
        // Takes the first non-empty entry of the blocked list, so the name fails on content rather
        // than on being empty.
        String word = IdUtils.abusingSubstrings.stream().filter(w -> !w.isEmpty()).findFirst().get();
        // This refusal's toast has spaces around it, unlike the one for "Robbbin", so the two
        // checks run through separate paths.
        refused("Mr" + word, "25", 1, true, " Sorry!! User name is not allowed ");
    }

    @Test
    public void signedInUserStartingTheAppGoesToTheFeed() {
        TestSupport.signUp("Robin");
        LoginActivityScreen launcher = Robolectric.buildActivity(LoginActivityScreen.class).setup().get();
        // With a user already signed in, the launcher skips the form and starts the feed.
        assertEquals(VideoPlayFullScreen.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void termsAndPrivacyLinksOpenTheWebPage() {
        LoginActivityScreen signUp = Robolectric.buildActivity(LoginActivityScreen.class).setup().get();
        Intent terms = clickLink(signUp, "Terms of Service");
        assertEquals(ShowWebUrlActivity.class.getName(), terms.getComponent().getClassName());
        assertNotNull(terms.getStringExtra("url"));
        ShowWebUrlActivity page = TestSupport.open(ShowWebUrlActivity.class, terms);
        assertEquals("Terms of Service", ((TextView) page.findViewById(R.id.title)).getText().toString());
        page.findViewById(R.id.go_back).performClick();
        assertTrue(page.isFinishing());

        // The privacy link is reached from the login screen's checkbox, showing both screens carry
        // the links.
        Intent privacy = clickLink(openLogin(), "Privacy Policy");
        assertEquals(ShowWebUrlActivity.class.getName(), privacy.getComponent().getClassName());
        assertNotNull(privacy.getStringExtra("url"));
        assertEquals("Privacy Policy", privacy.getStringExtra("title"));
    }

    @Test
    public void backedUpAccountLogsInWithItsEmailAndPassword() {
        FirebaseUser guest = backedUpAndSignedOut();
        LoginAccount login = openLogin();
        logIn(login, "nobody@mail.com", "secret1");
        assertEquals("Email account not exist", ShadowToast.getTextOfLatestToast());
        // A failed lookup still leaves a temporary user signed in, whose email contains "temp".
        assertTrue(FirebaseAuth.getInstance().getCurrentUser().getEmail().contains("temp"));
        logIn(login, "robin@mail.com", "secret2");
        assertEquals("Password doesn't matched", ShadowToast.getTextOfLatestToast());
        // Wrong email and wrong password both stop on a toast without starting a screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        logIn(login, "robin@mail.com", "secret1");

        assertEquals(JavaMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The login ends signed in as the original guest, found through the backup's stored auth
        // email.
        assertEquals(guest.getUid(), FirebaseAuth.getInstance().getUid());
        UserSession session = new UserSession(RuntimeEnvironment.getApplication());
        assertTrue(session.isLoggedIn());
        assertEquals(guest.getUid(), session.getUserId());
        assertEquals("Robin", session.getUserName());
        // The session holds the guest's generated email, not the backup address typed at login.
        assertEquals(guest.getEmail(), UserSession.preferences.getString("user_email", ""));
    }

    @Test
    public void passwordToggleAndLeavingALoginRemoveTheTemporaryUser() {
        LoginAccount login = openLogin();
        EditText password = login.findViewById(R.id.password);
        login.findViewById(R.id.pass_eye).performClick();
        // Each tap on the eye toggles between a visible and a hidden password.
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        login.findViewById(R.id.pass_eye).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        logIn(login, "nobody@mail.com", "secret1");
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        // Leaving the screen by back signs out the temporary user left by the failed login.
        login.onBackPressed();
        TestSupport.idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(login.isFinishing());

        login = openLogin();
        logIn(login, "nobody@mail.com", "secret1");
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        // Going to create an account also signs the temporary user out before opening sign-up.
        login.findViewById(R.id.create_account).performClick();
        TestSupport.idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(LoginActivityScreen.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginToAnAccountWithoutItsProfileSaysSoAndStops() {
        FirebaseUser guest = backedUpAndSignedOut();
        // The auth backup still matches, but the profile document is gone, so the login can't
        // finish.
        FirebaseFirestore.getInstance().collection("UserData").document(guest.getUid()).delete();
        LoginAccount login = openLogin();
        logIn(login, "robin@mail.com", "secret1");
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, login.findViewById(R.id.progress_bar).getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // a guest backed up as the account tab does it: the chosen password becomes the account's, and a salted hash of it
    // goes with the guest's email under the chosen one; then a new install: signed out, no session
    private static FirebaseUser backedUpAndSignedOut() {
        TestSupport.signUp("Robin");
        FirebaseUser guest = FirebaseAuth.getInstance().getCurrentUser();
        // The chosen password replaces the guest's generated one on the Firebase account.
        guest.updatePassword("secret1");
        Map<String, Object> backup = new HashMap<>();
        backup.put("userVerifyemail", "robin@mail.com");
        backup.put("userVerifyPassword", IdUtils.hashPassword("secret1", null));
        backup.put("userAuthMail", UserSession.preferences.getString("user_email", ""));
        // The backup document is keyed by the chosen email and links it to the guest's sign-in
        // email.
        FirebaseFirestore.getInstance().collection("userAuth").document("robin@mail.com").set(backup);
        FirebaseAuth.getInstance().signOut();
        // Clearing the session as well as signing out makes the next launch look like a new
        // install.
        new UserSession(RuntimeEnvironment.getApplication()).clearSession();
        return guest;
    }

    private void refused(String name, String age, int gender, boolean terms, String toast) {
        // TestSupport builds a sign-up screen with these inputs, gender given by index and terms
        // as the checkbox state.
        LoginActivityScreen screen = TestSupport.fillSignUp(name, age, gender, terms);
        screen.findViewById(R.id.btnEnterIn).performClick();
        TestSupport.idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    // the sign-up screen's "already_account" link
    private LoginAccount openLogin() {
        LoginActivityScreen signUp = Robolectric.buildActivity(LoginActivityScreen.class).setup().get();
        signUp.findViewById(R.id.already_account).performClick();
        return TestSupport.open(LoginAccount.class, shadowOf(signUp).getNextStartedActivity());
    }

    private void logIn(LoginAccount login, String email, String password) {
        ((EditText) login.findViewById(R.id._user_email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        ((CheckBox) login.findViewById(R.id.agree_terms)).setChecked(true);
        login.findViewById(R.id.btnEnterIn).performClick();
        TestSupport.idle();
    }

    // taps the link over the given words of the agree-terms text and returns the screen it starts
    private Intent clickLink(Activity screen, String words) {
        CheckBox box = screen.findViewById(R.id.agree_terms);
        Spanned text = (Spanned) box.getText();
        // Finds the words in the checkbox text and gets the clickable span over them.
        int start = text.toString().indexOf(words);
        ClickableSpan[] spans = text.getSpans(start, start + words.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        // Exactly one span must cover the words and end where they end, so the link is not longer
        // than its label.
        assertEquals(start + words.length(), text.getSpanEnd(spans[0]));
        // Calls the span's onClick directly, as a tap on that text would.
        spans[0].onClick(box);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static DocumentSnapshot userData(String uid) {
        DocumentSnapshot doc = FirebaseFirestore.getInstance().collection("UserData").document(uid).get().getResult();
        // Fails the test at once when the document is missing, so later field checks are
        // meaningful.
        assertTrue(doc.exists());
        return doc;
    }
}
