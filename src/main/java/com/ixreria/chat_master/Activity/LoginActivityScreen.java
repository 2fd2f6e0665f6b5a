/*
 * Runs the sign-up screen: it collects a name, age, gender and terms agreement and registers
 * SignUpClickListener on the enter button. On creation it also fills the static word lists on
 * IdUtils, and if UserSession reports a saved login it starts VideoPlayFullScreen in a fresh task,
 * so a returning user skips this screen. The existing-account link swaps to LoginAccount and
 * finishes this screen. The click, span and spinner listeners all receive this activity and work
 * through its public fields.
 */
package com.ixreria.chat_master.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.SignUpTermsSpan;
import app.callbacks.SignUpPrivacySpan;
import app.callbacks.GenderSpinnerListener;
import app.callbacks.SignUpClickListener;
import app.resources.IdUtils;
import app.resources.UserSession;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ixreria.chat_master.R;

public class LoginActivityScreen extends AppCompatActivity {

    /**
     * Inputs used by the click and spinner listeners, which receive this activity rather than
     * copies of these values.
     */
    public EditText userNameInput, userAgeInput;
    public Spinner genderSpinner;
    public CheckBox agreeTermsCheckBox;
    public MaterialButton enterButton;
    /**
     * Filled from R.array.gender_array near the end of onCreate, before the spinner listener is
     * attached.
     */
    public String[] genderOptions;


    /**
     * Assigned in onCreate to the default FirebaseAuth and FirebaseFirestore instances.
     */
    public FirebaseAuth auth;
    public FirebaseFirestore firestore;
    /**
     * Created in onCreate from this activity; its isLoggedIn result decides whether this screen is
     * skipped.
     */
    public UserSession session;
    public ProgressBar progressBar;
    public boolean sessionChecked = false;
    public boolean termsAccepted = false;

    /**
     * Starts empty and is reset to empty in onCreate just before the spinner listener is
     * registered.
     */
    public String selectedGender = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_screen);

        userNameInput = findViewById(R.id._user_name);
        userAgeInput = findViewById(R.id.userAge);
        genderSpinner = findViewById(R.id.user_gender);
        agreeTermsCheckBox = findViewById(R.id.agree_terms);
        enterButton = findViewById(R.id.btnEnterIn);
        progressBar = findViewById(R.id.progress_bar);

        // Registered before auth and firestore are assigned below; both are set within the same
        // onCreate, so they are in place before any click can be delivered.
        enterButton.setOnClickListener(new SignUpClickListener(this));

        auth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.getInstance();


//        for abusing particular
        IdUtils.abusingWords.add("");
        // Appends to a static list on IdUtils, so the entries outlive this activity, and every
        // later creation of the screen runs these same calls again on the same list.
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords.add("");
        // Several entries in this second list are added more than once; whether repeats are kept
        // depends on the collection type IdUtils declares.
        IdUtils.abusingSubstrings.add("fuck");
        IdUtils.abusingSubstrings.add("xxx");
        IdUtils.abusingSubstrings.add("pussy");
        IdUtils.abusingSubstrings.add("");
        IdUtils.abusingSubstrings.add("hard");
        IdUtils.abusingSubstrings.add("");
        IdUtils.abusingSubstrings.add("bitch");
        IdUtils.abusingSubstrings.add("boob");
        IdUtils.abusingSubstrings.add("bastard");
        IdUtils.abusingSubstrings.add("playboy");
        IdUtils.abusingSubstrings.add("");
        IdUtils.abusingSubstrings.add("blowjob");
        IdUtils.abusingSubstrings.add("booobs");
        IdUtils.abusingSubstrings.add("boooobs");
        IdUtils.abusingSubstrings.add("booooobs");
        IdUtils.abusingSubstrings.add("booooooobs");
        IdUtils.abusingSubstrings.add("booooooooooooobs");
        IdUtils.abusingSubstrings.add("cock");
        IdUtils.abusingSubstrings.add("hole");
        IdUtils.abusingSubstrings.add("slut");
        IdUtils.abusingSubstrings.add("camgirl");
        IdUtils.abusingSubstrings.add("dick");
        IdUtils.abusingSubstrings.add("dildo");
        IdUtils.abusingSubstrings.add("dirty");
        IdUtils.abusingSubstrings.add("penis");
        IdUtils.abusingSubstrings.add("vagina");
        IdUtils.abusingSubstrings.add("ejaculat");
        IdUtils.abusingSubstrings.add("erect");
        IdUtils.abusingSubstrings.add("fuck");
        IdUtils.abusingSubstrings.add("gangbang");
        IdUtils.abusingSubstrings.add("");
        IdUtils.abusingSubstrings.add("horny");
        IdUtils.abusingSubstrings.add("incest");
        IdUtils.abusingSubstrings.add("intercourse");
        IdUtils.abusingSubstrings.add("jackoff");
        IdUtils.abusingSubstrings.add("jerk");
        IdUtils.abusingSubstrings.add("kinky");
        IdUtils.abusingSubstrings.add("kill");
        IdUtils.abusingSubstrings.add("inch");
        IdUtils.abusingSubstrings.add("lust");
        IdUtils.abusingSubstrings.add("masturbate");
        IdUtils.abusingSubstrings.add("milf");
        IdUtils.abusingSubstrings.add("naked");
        IdUtils.abusingSubstrings.add("");
        IdUtils.abusingSubstrings.add("nigga");
        IdUtils.abusingSubstrings.add("nipple");
        IdUtils.abusingSubstrings.add("nude");
        IdUtils.abusingSubstrings.add("orgasm");
        IdUtils.abusingSubstrings.add("porn");
        IdUtils.abusingSubstrings.add("psycho");
        IdUtils.abusingSubstrings.add("rape");
        IdUtils.abusingSubstrings.add("tits");
        IdUtils.abusingSubstrings.add("ugly");
        IdUtils.abusingSubstrings.add("whore");
        IdUtils.abusingSubstrings.add("fuck");
        IdUtils.abusingSubstrings.add("");
        IdUtils.abusingSubstrings.add("");
        IdUtils.abusingSubstrings.add("");
        IdUtils.abusingSubstrings.add("kamsutra");
        IdUtils.abusingSubstrings.add("juicy");
        IdUtils.abusingSubstrings.add("");
        IdUtils.abusingSubstrings.add("legi");
        IdUtils.abusingSubstrings.add("lega");
        IdUtils.abusingSubstrings.add("");
        IdUtils.abusingSubstrings.add("69");
        IdUtils.abusingSubstrings.add("");
        IdUtils.abusingSubstrings.add("dirty");
        IdUtils.abusingSubstrings.add("sexy");
        IdUtils.abusingSubstrings.add("xxx");
        IdUtils.abusingSubstrings.add("pussy");
        IdUtils.abusingSubstrings.add("naughty");
        IdUtils.abusingSubstrings.add("");
        IdUtils.abusingSubstrings.add("");
        IdUtils.abusingSubstrings.add("hard");
        IdUtils.abusingSubstrings.add("");
        IdUtils.abusingSubstrings.add("bitch");
        IdUtils.abusingSubstrings.add("");
        IdUtils.abusingSubstrings.add("boob");
        IdUtils.abusingSubstrings.add("bastard");
        IdUtils.abusingSubstrings.add("playboy");
        IdUtils.abusingSubstrings.add("blowjob");
        IdUtils.abusingSubstrings.add("desire");
        IdUtils.abusingSubstrings.add("booobs");
        IdUtils.abusingSubstrings.add("cock");
        IdUtils.abusingSubstrings.add("hole");
        IdUtils.abusingSubstrings.add("slut");
        IdUtils.abusingSubstrings.add("camgirl");
        IdUtils.abusingSubstrings.add("dick");
        IdUtils.abusingSubstrings.add("dildo");
        IdUtils.abusingSubstrings.add("dirty");
        IdUtils.abusingSubstrings.add("penis");
        IdUtils.abusingSubstrings.add("vagina");
        IdUtils.abusingSubstrings.add("ejaculate");
        IdUtils.abusingSubstrings.add("erect");
        IdUtils.abusingSubstrings.add("fuck");
        IdUtils.abusingSubstrings.add("gangbang");
        IdUtils.abusingSubstrings.add("");
        IdUtils.abusingSubstrings.add("horny");
        IdUtils.abusingSubstrings.add("horney");
        IdUtils.abusingSubstrings.add("horni");
        IdUtils.abusingSubstrings.add("horne");
        IdUtils.abusingSubstrings.add("incest");
        IdUtils.abusingSubstrings.add("intercourse");
        IdUtils.abusingSubstrings.add("jackoff");
        IdUtils.abusingSubstrings.add("jerk");
        IdUtils.abusingSubstrings.add("kinky");
        IdUtils.abusingSubstrings.add("kill");
        IdUtils.abusingSubstrings.add("inch");
        IdUtils.abusingSubstrings.add("lust");
        IdUtils.abusingSubstrings.add("masturbate");
        IdUtils.abusingSubstrings.add("milf");
        IdUtils.abusingSubstrings.add("naked");
        IdUtils.abusingSubstrings.add("nipple");
        IdUtils.abusingSubstrings.add("nude");
        IdUtils.abusingSubstrings.add("orgasm");
        IdUtils.abusingSubstrings.add("porn");
        IdUtils.abusingSubstrings.add("rape");
        IdUtils.abusingSubstrings.add("tits");
        IdUtils.abusingSubstrings.add("ugly");
        IdUtils.abusingSubstrings.add("whore");
        IdUtils.abusingSubstrings.add("raand");
        IdUtils.abusingSubstrings.add("raandi");
        IdUtils.abusingSubstrings.add("rand");
        IdUtils.abusingSubstrings.add("randi");
        IdUtils.abusingSubstrings.add("hot chat");
        IdUtils.abusingSubstrings.add("chod");
        IdUtils.abusingSubstrings.add("chud");
        IdUtils.abusingSubstrings.add("lund");
        IdUtils.abusingSubstrings.add("lauda");
        IdUtils.abusingSubstrings.add("chut");
        IdUtils.abusingSubstrings.add("fuddi");
        IdUtils.abusingSubstrings.add("horney");
        IdUtils.abusingSubstrings.add("choot");

        // Read immediately after construction to decide the redirect below.
        session = new UserSession(this);

        // NEW_TASK with CLEAR_TASK starts the target as the root of a new task and removes this
        // activity from it; onCreate still runs to the end, so the views below are set up anyway.
        if (session.isLoggedIn()) {
            Intent intent = new Intent(LoginActivityScreen.this, VideoPlayFullScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        findViewById(R.id.already_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // finish() removes this screen, so back from LoginAccount does not return here;
                // LoginAccount's create-account link opens this screen again instead.
                Intent intent = new Intent(LoginActivityScreen.this, LoginAccount.class);
                startActivity(intent);
                finish();


            }
        });

        // Same sentence as on the login screen, with the same offsets: 20 up to 36 for "Terms of
        // Service" and 41 up to the length 55 for "Privacy Policy".
        String agreeText = "I agree to this app Terms of Service and Privacy Policy";

// Create SpannableString
        SpannableString spannableString = new SpannableString(agreeText);

// Create Clickable Spans for "Terms of Service" and "Privacy Policy"
        ClickableSpan clickableSpanTerms = new SignUpTermsSpan(this);

        // The sign-up spans receive this activity so their click handling can act on it.
        ClickableSpan clickableSpanPrivacy = new SignUpPrivacySpan(this);

// Set ClickableSpans for specific parts of the text
        spannableString.setSpan(clickableSpanTerms, 20, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // "Terms of Service"
        spannableString.setSpan(clickableSpanPrivacy, 41, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // "Privacy Policy"

// Set the SpannableString to the CheckBox
        agreeTermsCheckBox.setText(spannableString);

// Apply movement method to make the links clickable
        agreeTermsCheckBox.setMovementMethod(LinkMovementMethod.getInstance());

// Set the highlight color for the CheckBox text
        agreeTermsCheckBox.setHighlightColor(getResources().getColor(R.color.primaryColor_500));


        genderOptions = getResources().getStringArray(R.array.gender_array);

        selectedGender = "";

        // Android normally reports the spinner's initial selection once it is laid out, so the
        // listener can fire without the user touching it.
        genderSpinner.setOnItemSelectedListener(new GenderSpinnerListener(this));


    }

    
}
