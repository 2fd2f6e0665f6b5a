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

    public EditText userNameInput, userAgeInput;
    public Spinner genderSpinner;
    public CheckBox agreeTermsCheckBox;
    public MaterialButton enterButton;
    public String[] genderOptions;


    public FirebaseAuth auth;
    public FirebaseFirestore firestore;
    public UserSession session;
    public ProgressBar progressBar;
    public boolean sessionChecked = false;
    public boolean termsAccepted = false;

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

        enterButton.setOnClickListener(new SignUpClickListener(this));

        auth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.getInstance();


//        for abusing particular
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
        IdUtils.abusingWords.add("");
        IdUtils.abusingWords2.add("fuck");
        IdUtils.abusingWords2.add("xxx");
        IdUtils.abusingWords2.add("pussy");
        IdUtils.abusingWords2.add("");
        IdUtils.abusingWords2.add("hard");
        IdUtils.abusingWords2.add("");
        IdUtils.abusingWords2.add("bitch");
        IdUtils.abusingWords2.add("boob");
        IdUtils.abusingWords2.add("bastard");
        IdUtils.abusingWords2.add("playboy");
        IdUtils.abusingWords2.add("");
        IdUtils.abusingWords2.add("blowjob");
        IdUtils.abusingWords2.add("booobs");
        IdUtils.abusingWords2.add("boooobs");
        IdUtils.abusingWords2.add("booooobs");
        IdUtils.abusingWords2.add("booooooobs");
        IdUtils.abusingWords2.add("booooooooooooobs");
        IdUtils.abusingWords2.add("cock");
        IdUtils.abusingWords2.add("hole");
        IdUtils.abusingWords2.add("slut");
        IdUtils.abusingWords2.add("camgirl");
        IdUtils.abusingWords2.add("dick");
        IdUtils.abusingWords2.add("dildo");
        IdUtils.abusingWords2.add("dirty");
        IdUtils.abusingWords2.add("penis");
        IdUtils.abusingWords2.add("vagina");
        IdUtils.abusingWords2.add("ejaculat");
        IdUtils.abusingWords2.add("erect");
        IdUtils.abusingWords2.add("fuck");
        IdUtils.abusingWords2.add("gangbang");
        IdUtils.abusingWords2.add("");
        IdUtils.abusingWords2.add("horny");
        IdUtils.abusingWords2.add("incest");
        IdUtils.abusingWords2.add("intercourse");
        IdUtils.abusingWords2.add("jackoff");
        IdUtils.abusingWords2.add("jerk");
        IdUtils.abusingWords2.add("kinky");
        IdUtils.abusingWords2.add("kill");
        IdUtils.abusingWords2.add("inch");
        IdUtils.abusingWords2.add("lust");
        IdUtils.abusingWords2.add("masturbate");
        IdUtils.abusingWords2.add("milf");
        IdUtils.abusingWords2.add("naked");
        IdUtils.abusingWords2.add("");
        IdUtils.abusingWords2.add("nigga");
        IdUtils.abusingWords2.add("nipple");
        IdUtils.abusingWords2.add("nude");
        IdUtils.abusingWords2.add("orgasm");
        IdUtils.abusingWords2.add("porn");
        IdUtils.abusingWords2.add("psycho");
        IdUtils.abusingWords2.add("rape");
        IdUtils.abusingWords2.add("tits");
        IdUtils.abusingWords2.add("ugly");
        IdUtils.abusingWords2.add("whore");
        IdUtils.abusingWords2.add("fuck");
        IdUtils.abusingWords2.add("");
        IdUtils.abusingWords2.add("");
        IdUtils.abusingWords2.add("");
        IdUtils.abusingWords2.add("kamsutra");
        IdUtils.abusingWords2.add("juicy");
        IdUtils.abusingWords2.add("");
        IdUtils.abusingWords2.add("legi");
        IdUtils.abusingWords2.add("lega");
        IdUtils.abusingWords2.add("");
        IdUtils.abusingWords2.add("69");
        IdUtils.abusingWords2.add("");
        IdUtils.abusingWords2.add("dirty");
        IdUtils.abusingWords2.add("sexy");
        IdUtils.abusingWords2.add("xxx");
        IdUtils.abusingWords2.add("pussy");
        IdUtils.abusingWords2.add("naughty");
        IdUtils.abusingWords2.add("");
        IdUtils.abusingWords2.add("");
        IdUtils.abusingWords2.add("hard");
        IdUtils.abusingWords2.add("");
        IdUtils.abusingWords2.add("bitch");
        IdUtils.abusingWords2.add("");
        IdUtils.abusingWords2.add("boob");
        IdUtils.abusingWords2.add("bastard");
        IdUtils.abusingWords2.add("playboy");
        IdUtils.abusingWords2.add("blowjob");
        IdUtils.abusingWords2.add("desire");
        IdUtils.abusingWords2.add("booobs");
        IdUtils.abusingWords2.add("cock");
        IdUtils.abusingWords2.add("hole");
        IdUtils.abusingWords2.add("slut");
        IdUtils.abusingWords2.add("camgirl");
        IdUtils.abusingWords2.add("dick");
        IdUtils.abusingWords2.add("dildo");
        IdUtils.abusingWords2.add("dirty");
        IdUtils.abusingWords2.add("penis");
        IdUtils.abusingWords2.add("vagina");
        IdUtils.abusingWords2.add("ejaculate");
        IdUtils.abusingWords2.add("erect");
        IdUtils.abusingWords2.add("fuck");
        IdUtils.abusingWords2.add("gangbang");
        IdUtils.abusingWords2.add("");
        IdUtils.abusingWords2.add("horny");
        IdUtils.abusingWords2.add("horney");
        IdUtils.abusingWords2.add("horni");
        IdUtils.abusingWords2.add("horne");
        IdUtils.abusingWords2.add("incest");
        IdUtils.abusingWords2.add("intercourse");
        IdUtils.abusingWords2.add("jackoff");
        IdUtils.abusingWords2.add("jerk");
        IdUtils.abusingWords2.add("kinky");
        IdUtils.abusingWords2.add("kill");
        IdUtils.abusingWords2.add("inch");
        IdUtils.abusingWords2.add("lust");
        IdUtils.abusingWords2.add("masturbate");
        IdUtils.abusingWords2.add("milf");
        IdUtils.abusingWords2.add("naked");
        IdUtils.abusingWords2.add("nipple");
        IdUtils.abusingWords2.add("nude");
        IdUtils.abusingWords2.add("orgasm");
        IdUtils.abusingWords2.add("porn");
        IdUtils.abusingWords2.add("rape");
        IdUtils.abusingWords2.add("tits");
        IdUtils.abusingWords2.add("ugly");
        IdUtils.abusingWords2.add("whore");
        IdUtils.abusingWords2.add("raand");
        IdUtils.abusingWords2.add("raandi");
        IdUtils.abusingWords2.add("rand");
        IdUtils.abusingWords2.add("randi");
        IdUtils.abusingWords2.add("hot chat");
        IdUtils.abusingWords2.add("chod");
        IdUtils.abusingWords2.add("chud");
        IdUtils.abusingWords2.add("lund");
        IdUtils.abusingWords2.add("lauda");
        IdUtils.abusingWords2.add("chut");
        IdUtils.abusingWords2.add("fuddi");
        IdUtils.abusingWords2.add("horney");
        IdUtils.abusingWords2.add("choot");

        session = new UserSession(this);

        if (session.isLoggedIn()) {
            Intent intent = new Intent(LoginActivityScreen.this, VideoPlayFullScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        findViewById(R.id.already_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(LoginActivityScreen.this, LoginAccount.class);
                startActivity(intent);
                finish();


            }
        });

        String agreeText = "I agree to this app Terms of Service and Privacy Policy";

// Create SpannableString
        SpannableString spannableString = new SpannableString(agreeText);

// Create Clickable Spans for "Terms of Service" and "Privacy Policy"
        ClickableSpan clickableSpanTerms = new SignUpTermsSpan(this);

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

        genderSpinner.setOnItemSelectedListener(new GenderSpinnerListener(this));


    }

    
}
