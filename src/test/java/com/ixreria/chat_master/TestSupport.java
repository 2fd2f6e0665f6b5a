package com.ixreria.chat_master;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.CheckBox;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.storage.FirebaseStorage;
import com.ixreria.chat_master.Activity.LoginActivityScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the tests: a fresh backend, and the app's own sign-up as a user goes through it. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Empties the in-memory Firebase stand-ins (seed data comes back on first use) and gives the device an id. */
    public static void reset() {
        FirebaseAuth.resetForTests();
        FirebaseFirestore.resetForTests();
        FirebaseDatabase.resetForTests();
        FirebaseStorage.resetForTests();
        FirebaseMessaging.resetForTests();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device01");
    }

    /** Runs everything posted to the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the launcher and fills the sign-up form; returns the screen before the enter button is pressed. */
    public static LoginActivityScreen fillSignUp(String name, String age, int genderIndex, boolean terms) {
        LoginActivityScreen screen = Robolectric.buildActivity(LoginActivityScreen.class).setup().get();
        ((EditText) screen.findViewById(R.id._user_name)).setText(name);
        ((EditText) screen.findViewById(R.id.userAge)).setText(age);
        ((Spinner) screen.findViewById(R.id.user_gender)).setSelection(genderIndex);
        ((CheckBox) screen.findViewById(R.id.agree_terms)).setChecked(terms);
        idle();
        return screen;
    }

    /** Signs up a guest through the sign-up screen and returns the intent of the screen it moves on to. */
    public static Intent signUp(String name) {
        LoginActivityScreen screen = fillSignUp(name, "25", 1, true);
        screen.findViewById(R.id.btnEnterIn).performClick();
        idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Starts the activity an intent names, resumed. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }
}
