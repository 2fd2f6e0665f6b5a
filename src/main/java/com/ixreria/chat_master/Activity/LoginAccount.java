/*
 * Runs the email-and-password login screen. performLogin marks a login as in progress and reads
 * userAuth/<trimmed email> from Firestore, handing the result to AccountCheckListener, which
 * chains through TempUserDeleteListener, the sign-in listeners and UserDataLoadListener. Those
 * listeners reach back into this activity's public fields for the inputs, progress bar, auth and
 * firestore, so onCreate must set these before the first click. While loginInProgress is true,
 * leaving by back or by the create-account link first tries to delete a current user whose email
 * contains "temp".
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
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.PasswordToggleListener;
import app.callbacks.LoginClickListener;
import app.callbacks.LoginTermsSpan;
import app.callbacks.LoginPrivacySpan;
import app.resources.UserSession;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ixreria.chat_master.R;

public class LoginAccount extends AppCompatActivity {

    public EditText emailInput, passwordInput;
    public ImageView passwordEyeView;
    public MaterialButton loginButton;
    public CheckBox agreeTermsCheckBox;
    /**
     * One-element array so the flag can be flipped through a final reference; it starts true.
     */
    public final boolean[] visibilityFlag = {true};

    public ProgressBar progressBar;

   /**
    * Set by performLogin and cleared by TempUserDeleteListener once the temporary-user deletion
    * finishes, whatever its outcome.
    */
   public boolean loginInProgress = false;


    public FirebaseAuth auth;
    public FirebaseFirestore firestore;

    public final void performLogin(){
        UserSession session = new UserSession(LoginAccount.this);

        loginInProgress = true;
        DocumentReference docRef =  firestore.collection("userAuth").document(
                emailInput.getText().toString().trim()
        );

        docRef.get().addOnCompleteListener(new AccountCheckListener(this,session));

    }

    @Override
    public void onBackPressed() {
        // With a temporary user present, the first press only starts the deletion; on success the
        // flag is cleared and the method calls itself, which then takes the plain super path. If
        // deletion fails, the press has no effect and the screen stays.
        if(loginInProgress){
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

            // a temporary account is removed before leaving the screen
            if(firebaseUser != null && firebaseUser.getEmail().contains("temp")){
                firebaseUser.delete().addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if(task.isSuccessful()){
                            loginInProgress = false;
                            onBackPressed();
                        }
                    }
                });
            }else{
                super.onBackPressed();
            }
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_account);

        passwordEyeView = findViewById(R.id.pass_eye);
        agreeTermsCheckBox = findViewById(R.id.agree_terms);

        loginButton = findViewById(R.id.btnEnterIn);
        progressBar = findViewById(R.id.progress_bar);

        emailInput = findViewById(R.id._user_email);
        passwordInput = findViewById(R.id.password);

        auth = FirebaseAuth.getInstance();

        firestore = FirebaseFirestore.getInstance();

        // LoginClickListener receives this activity, giving it access to the public fields above
        // and to performLogin.
        loginButton.setOnClickListener(new LoginClickListener(this));

        passwordEyeView.setOnClickListener(new PasswordToggleListener(this));

        findViewById(R.id.create_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The deletion here is started but not awaited: the sign-up screen opens and this
                // one finishes straight away.
                if(loginInProgress){
                     FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

                    if(firebaseUser != null && firebaseUser.getEmail().contains("temp")){
                        firebaseUser.delete().addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                if(task.isSuccessful()){

                                }
                            }
                        });
                    }
                }

                Intent intent = new Intent(LoginAccount.this,LoginActivityScreen.class);
                startActivity(intent);
                finish();

            }
        });

        // The span offsets below are tied to this exact text: indices 20 up to 36 (exclusive) give
        // "Terms of Service", and 41 up to the length 55 give "Privacy Policy"; editing the
        // sentence means recounting them.
        String agreeText = "I agree to this app Terms of Service and Privacy Policy";

// Create SpannableString
        SpannableString spannableString = new SpannableString(agreeText);

// Create Clickable Spans for "Terms of Service" and "Privacy Policy"
        ClickableSpan clickableSpanTerms = new LoginTermsSpan(this);

        ClickableSpan clickableSpanPrivacy = new LoginPrivacySpan(this);

// Set ClickableSpans for specific parts of the text
        spannableString.setSpan(clickableSpanTerms, 20, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // "Terms of Service"
        // Using length() as the end keeps the privacy span running to the last character, so only
        // the start index depends on the wording before it.
        spannableString.setSpan(clickableSpanPrivacy, 41, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // "Privacy Policy"

// Set the SpannableString to the CheckBox
        agreeTermsCheckBox.setText(spannableString);

// Apply movement method to make the links clickable
        agreeTermsCheckBox.setMovementMethod(LinkMovementMethod.getInstance());

// Set the highlight color for the CheckBox text
        agreeTermsCheckBox.setHighlightColor(getResources().getColor(R.color.primaryColor_500));

    }
}
