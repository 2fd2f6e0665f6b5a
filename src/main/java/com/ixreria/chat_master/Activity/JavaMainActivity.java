/*
 * Builds the main screen, where four tab buttons switch content in a single fragment container
 * that starts with a StrangerFragment tagged "home" on a fresh launch. onCreate also starts four
 * Firestore reads of remoteConfig documents and one Realtime Database read of app_version, and
 * hands this activity to each result listener. It then loads an InMobi banner and interstitial,
 * and shows a policy dialog that cannot be cancelled while the acceptance flag is unset. The
 * static helpers take the activity as a parameter, so listener classes can switch tabs, return
 * home, open the store page or mark the user online. onHomeScreen connects back-button handling to
 * goHome.
 */
package com.ixreria.chat_master.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks.AccountFragmentClickListener;
import app.callbacks.AppVersionListener;
import app.callbacks.BannerAdEventLogger;
import app.callbacks.ChatListClickListener;
import app.callbacks.ChatJsonLoader;
import app.callbacks.UserJsonLoader;
import app.callbacks.JavaMainClickListener;
import app.callbacks.PolicyAcceptClickListener;
import app.callbacks.AdJsonLoader;
import app.callbacks.SettingsJsonLoader;
import app.callbacks.VideoListClickListener;
import app.chat.ui.StrangerFragment;
import app.resources.UserSession;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.ixreria.chat_master.R;

import org.json.JSONObject;

import java.util.HashMap;

// The main screen: the stranger feed at home, the chat lists and the own profile as tabs in one fragment container.
public class JavaMainActivity extends AppCompatActivity {

    /**
     * Static, so any class can read it without holding this activity. It is overwritten on every
     * onCreate. A density of 2.0 means 1dp is drawn as 2 pixels.
     */
    public static float screenDensity;
    // remote JSON configs, filled from the "remoteConfig" documents by the four loaders
    public static JSONObject chatJson, userJson, adJson, settingsJson;

    public UserSession session;
    public UserSession adSettings;
    public FirebaseFirestore firestore;
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    /**
     * onBackPressed reads this to choose between closing the activity and returning to the feed.
     * goHome sets it back to true.
     */
    public boolean onHomeScreen = true;
    public TextView homeTab, videosTab, chatTab, accountTab;
    public InMobiInterstitial interstitialAd;
    /**
     * inMobiInitialized becomes true only in the interstitial's onAdLoadSucceeded callback, so it
     * signals a loaded interstitial rather than a started SDK.
     */
    public boolean inMobiInitialized, startAppAdShown;

    /**
     * Placement ids passed to the InMobi banner and interstitial constructors below.
     */
    static final long inMobiBannerId = 1607543024608L;
    static final long inMobiInterstitialId = 1610218706394L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_java_main);
        session = new UserSession(this);
        // adSettings refers to the same UserSession object as session, not to a second instance,
        // so any change through either reference is visible through both.
        adSettings = session;
        firestore = FirebaseFirestore.getInstance();
        fragmentManager = getSupportFragmentManager();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenDensity = metrics.density;

        homeTab = findViewById(R.id.home_btn);
        videosTab = findViewById(R.id.live_videos);
        chatTab = findViewById(R.id.live_videos_chats);
        accountTab = findViewById(R.id.account_btn);
        homeTab.setOnClickListener(new JavaMainClickListener(this));
        videosTab.setOnClickListener(new VideoListClickListener(this));
        chatTab.setOnClickListener(new ChatListClickListener(this));
        accountTab.setOnClickListener(new AccountFragmentClickListener(this));
        // On recreation the fragment manager restores the container's fragments itself, and adding
        // here again would stack a second home fragment.
        if (savedInstanceState == null)
            fragmentManager.beginTransaction().add(R.id.fragment_container, new StrangerFragment(), "home").commit();
        // This must run after the four findViewById calls, because selectTab dereferences every
        // tab field.
        selectTab(this, 1);

        // These reads and the app_version read run concurrently and finish in no fixed order, so
        // no listener can rely on another config having arrived first.
        firestore.collection("remoteConfig").document("chatJson").get().addOnCompleteListener(new ChatJsonLoader(this));
        firestore.collection("remoteConfig").document("userJson").get().addOnCompleteListener(new UserJsonLoader(this));
        firestore.collection("remoteConfig").document("adJson").get().addOnCompleteListener(new AdJsonLoader(this));
        firestore.collection("remoteConfig").document("settingsJson").get().addOnCompleteListener(new SettingsJsonLoader(this));
        FirebaseDatabase.getInstance().getReference("app_version").addListenerForSingleValueEvent(new AppVersionListener(this));

        // The banner is attached to its layout before load() is called, so a loaded ad has a place
        // to render.
        InMobiBanner banner = new InMobiBanner(this, inMobiBannerId);
        ((RelativeLayout) findViewById(R.id.inmobi_banner)).addView(banner);
        banner.setListener(new BannerAdEventLogger(this));
        banner.load();
        interstitialAd = new InMobiInterstitial(this, inMobiInterstitialId, new InterstitialAdEventListener() {
            @Override
            public void onAdLoadSucceeded(InMobiInterstitial ad) {
                inMobiInitialized = true;
            }
        });
        // Until this load succeeds, inMobiInitialized stays false. A failed load leaves it false,
        // because only the success callback is overridden.
        interstitialAd.load();

        // A missing key counts as not accepted, so a first launch always shows the dialog.
        if (!UserSession.preferences.getBoolean("is_user_accept_policy", false)) {
            View dialogView = getLayoutInflater().inflate(R.layout.show_policy_info_dialog, null);
            AlertDialog policyDialog = new AlertDialog.Builder(this).setView(dialogView).create();
            // Back presses and outside taps cannot dismiss the dialog. Only the accept listener,
            // which receives the dialog, can close it.
            policyDialog.setCancelable(false);
            dialogView.findViewById(R.id.accept).setOnClickListener(new PolicyAcceptClickListener(this, policyDialog));
            policyDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // From any tab, back returns to the feed. Only on the feed does the default behaviour
        // close the activity.
        if (onHomeScreen) super.onBackPressed();
        else goHome(this);
    }

    // marks the shown tab: 1 home, 2 videos, 3 chat lists, 4 account; leaving the videos tab drops its list
    public static void selectTab(JavaMainActivity activity, int tab) {
        // The video list is held by the platform fragment manager, not the support manager stored
        // in fragmentManager, so it is looked up and removed here.
        android.app.Fragment videoList = activity.getFragmentManager().findFragmentByTag("videoList");
        if (tab != 2 && videoList != null)
            activity.getFragmentManager().beginTransaction().remove(videoList).commit();
        // The selected tab gets full opacity and the others half. For example, tab 3 gives chatTab
        // 1.0 and the rest 0.5. A number outside 1 to 4 dims all four tabs.
        activity.homeTab.setAlpha(tab == 1 ? 1f : 0.5f);
        activity.videosTab.setAlpha(tab == 2 ? 1f : 0.5f);
        activity.chatTab.setAlpha(tab == 3 ? 1f : 0.5f);
        activity.accountTab.setAlpha(tab == 4 ? 1f : 0.5f);
    }

    // back to the stranger feed: drops the tab fragments from the back stack
    public static void goHome(JavaMainActivity activity) {
        selectTab(activity, 1);
        activity.onHomeScreen = true;
        // Pops every back stack entry. The home fragment added in onCreate was never put on the
        // back stack, so it stays and becomes visible again. The pop runs asynchronously.
        activity.fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    // this version is too old: send the user to the store listing
    public static void openUpdateActivity(JavaMainActivity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        // Finishing the activity means back from the store page does not return to this outdated
        // screen.
        activity.finish();
    }

    /**
     * The merge write changes only these two fields and leaves the rest of the user's document
     * untouched. It creates the document if none exists. The server fills in the timestamp when it
     * applies the write, so the device clock plays no part.
     */
    public static void saveUserOnlineStatus(JavaMainActivity activity) {
        HashMap<String, Object> status = new HashMap<>();
        status.put("hasUserOnline", true);
        status.put("userLastActiveTime", FieldValue.serverTimestamp());
        activity.firestore.collection("UserData").document(activity.session.getUserId()).set(status, SetOptions.merge());
    }
}
