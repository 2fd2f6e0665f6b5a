/*
 * Runs a full-screen YouTube playlist by stepping through videoIds and rotating ads from Unity,
 * InMobi, StartApp and Chartboost around the videos. onCreate binds the views and click listeners,
 * starts the Firestore reads, sets up the ad SDKs and banners, and schedules a repeating handler
 * task that calls showAd while running is true. playNextVideo advances videoIndex, wrapping back
 * to the start, and may first open a rate-us dialog or an ad before it calls playVideo. playVideo
 * creates the YouTube player on its first use and afterwards only loads the new id. The running
 * flag is set true in onResume and false on back press and destroy, and once the timer task sees
 * it false it stops re-posting itself.
 */
package com.ixreria.chat_master.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.lib.util.log.LogHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.chat.core.callbacks.VideoListFailureListener;
import app.chat.core.callbacks.VideoListLoadListener;
import app.chat.core.callbacks.PremiumClickListener;
import app.chat.core.callbacks.NextVideoClickListener;
import app.chat.core.callbacks.StartChattingClickListener;
import app.chat.core.callbacks.RatingSubmitClickListener;
import app.callbacks.RateUsDismissClickListener;
import app.chat.core.callbacks.LocalAdsLoadListener;
import app.callbacks.VideoBannerAdListener;
import app.callbacks.VideoInterstitialLoadListener;
import app.callbacks.PolicyAcceptListener;
import app.resources.UserSession;

import com.airbnb.lottie.LottieAnimationView;
import com.chartboost.sdk.CBLocation;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostBanner;
import com.chartboost.sdk.ChartboostBannerListener;
import com.chartboost.sdk.Events.ChartboostCacheError;
import com.chartboost.sdk.Events.ChartboostCacheEvent;
import com.chartboost.sdk.Events.ChartboostClickError;
import com.chartboost.sdk.Events.ChartboostClickEvent;
import com.chartboost.sdk.Events.ChartboostShowError;
import com.chartboost.sdk.Events.ChartboostShowEvent;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;
import com.ixreria.chat_master.Models.LocalAds;
import com.ixreria.chat_master.R;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayFullScreen extends YouTubeBaseActivity
        implements YouTubePlayer.PlaybackEventListener,ChartboostBannerListener,IUnityAdsListener
{
    /**
     * Static, so a LocalAds record that was fetched once survives across instances of this screen;
     * onCreate queries Firestore for it only while it is still null.
     */
    public static LocalAds localAds;
    public boolean fromMain;
    public YouTubePlayerView youTubePlayerView;
    /**
     * Becomes non-null when playVideo starts initialization, and together with youTubePlayer it
     * keeps initialize from being called a second time.
     */
    public YouTubePlayer.OnInitializedListener onInitializedListener = null;
    /**
     * Assigned in onInitializationSuccess. A playVideo call made after initialize but before
     * success loads nothing, and the player then loads whatever currentVideoId holds at the moment
     * of success.
     */
    public YouTubePlayer youTubePlayer = null;
    public UserSession session;
    public FirebaseFirestore firestore;
    public ProgressBar progressBar;
    public String currentVideoId;
    public TextView nextButton ;
    public TextView startChattingText ;
    public LottieAnimationView premiumAnimation;
    public ChartboostBanner chartboostBanner = null;

    public boolean unityTestMode = false;
    /**
     * inMobiShown is only logged in showAd. startAppShown makes StartApp and Chartboost alternate
     * as the last fallback there.
     */
    public boolean inMobiShown = false, startAppShown = false;

    public BannerView unityBanner;
    /**
     * Checked by the repeating ad task; once the task finds it false, it stops re-posting itself.
     */
    public boolean running = true;
    /**
     * Delay before the first timed ad, which is one minute. The task raises it to three minutes
     * for every later run.
     */
    public int adIntervalMs = 1 * 60000;
    public ArrayList<String> videoIds = new ArrayList<>();
    /**
     * Index of the next id to take from videoIds. playNextVideo tests it with the modulo checks
     * before post-incrementing it, and resets it to 0 once it reaches the list size.
     */
    public int videoIndex = 0;
    //values for inmobi ads
    public RelativeLayout inMobiBannerContainer;
    public InMobiInterstitial inMobiInterstitial;
    public String pendingTag = "";
    public ImageView localAdsImage;
    /**
     * True while a rate-us dialog is the current step. It suppresses the timed ad, the ad on every
     * fourth video, and the automatic skip after a player error.
     */
    public boolean rateUsShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_full_screen);
        localAdsImage = findViewById(R.id.local_ads);

        inMobiBannerContainer = findViewById(R.id.inmobi_banner);

        chartboostBanner = findViewById(R.id.example_banner);
        chartboostBanner.setListener(this);

        progressBar = findViewById(R.id.progress_bar);
        startChattingText = findViewById(R.id.start_chatting);
        premiumAnimation = findViewById(R.id.premium);

        nextButton = findViewById(R.id.next_btn);
        youTubePlayerView = findViewById(R.id.video_view);
        session = new UserSession(VideoPlayFullScreen.this);
        firestore = FirebaseFirestore.getInstance();
        fromMain = getIntent().getBooleanExtra("from_main",false);


        // The list arrives asynchronously through VideoListLoadListener. videoIds is still empty
        // when onCreate returns, so a playNextVideo call made before the read completes returns at
        // once.
        firestore.collection("fullVideoCollcetion")
                .document("danceVideos")
                .get()
                .addOnCompleteListener(new VideoListLoadListener(this))
                .addOnFailureListener(new VideoListFailureListener(this));

        premiumAnimation.setOnClickListener(new PremiumClickListener(this));

        nextButton.setOnClickListener(new NextVideoClickListener(this));

        startChattingText.setOnClickListener(new StartChattingClickListener(this));
        // Unity is initialized with this activity as its listener. The banner is created at 320x50
        // and loaded before it is added to the container.
        UnityAds.initialize(this,  getResources().getString(R.string.unity_game_id),this,unityTestMode);

        unityBanner = new BannerView(this, this.getResources().getString(R.string.unity_first_banner_ads), new UnityBannerSize(320,50));
        RelativeLayout bannerLayout =  findViewById(R.id.banner_ad_container);
        unityBanner.load();
        bannerLayout.addView(unityBanner);

        Log.e("", "unity setupUnityAds ");
        // This registration is undone by removeListener in onDestroy.
        UnityAds.addListener(this);
        //start.io ads setup
        StartAppSDK.init(this, getResources().getString(R.string.startapp_ads_app_id), false);
        StartAppAd.disableSplash();

        //inmobi ads setup
        //create json object for setup the inmobi ad
        //add default values
        JSONObject consentObject = new JSONObject();
        // The consent object is built before InMobiSdk.init consumes it. A JSONException only
        // prints a stack trace, and init still runs with whatever keys were set.
        try {
            consentObject.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, true);
            consentObject.put("", "1");
            consentObject.put("gdpr_consent", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        InMobiSdk.setGender(InMobiSdk.Gender.MALE);
        InMobiSdk.setAge(30);


        InMobiSdk.setAgeGroup(InMobiSdk.AgeGroup.BETWEEN_25_AND_29);
        InMobiSdk.init(VideoPlayFullScreen.this, "", consentObject);
        Chartboost.getPIDataUseConsent().getValue();

        // Data-use consent is set before startWithAppId, so the SDK starts with it already in
        // place.
        Chartboost.setPIDataUseConsent(VideoPlayFullScreen.this, Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL);
        Chartboost.startWithAppId(this, getString(R.string.chartboost_app_id), getString(R.string.chartboost_app_signature));
        Chartboost.setShouldPrefetchVideoContent(true);

        // Enable/disable interstitial ads right after launch event
        Chartboost.setShouldRequestInterstitialsInFirstSession(true);

        // Enable/disable auto caching globally
        Chartboost.setAutoCacheAds(true);
        //ad code is here
        InMobiBanner banner = new InMobiBanner(this, JavaMainActivity.inMobiBannerId);

        //set the layout param to banner
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // add the view to the relative layout
        banner.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS);
        inMobiBannerContainer.addView(banner, layoutParams);

        Log.d("", "inmobiAdSetup");
        // set the ad listener to observe ad lifecycle events
        banner.setListener(new VideoBannerAdListener(this));

        // trigger a banner ad load
        banner.load();
        // Create instance of InMobiInterstitial class
        inMobiInterstitial = new InMobiInterstitial(VideoPlayFullScreen.this, JavaMainActivity.inMobiInterstitialId, new VideoInterstitialLoadListener(this));
        // Call load()
        inMobiInterstitial.load();


        // When the static record is already present, the local ad is shown straight away;
        // otherwise LocalAdsLoadListener receives the Firestore result.
        if (localAds==null)
            firestore.collection("LocalAds").document("localADsDocs").get()
                    .addOnCompleteListener(new LocalAdsLoadListener(this));
        else
            loadLocalAd();

        // Subscribed users see the hide_ads view, and showAd also returns early for them.
        if (session.isSubscribed())
        {
            findViewById(R.id.hide_ads).setVisibility(View.VISIBLE);
        }
        //get the display density of the device
        DisplayMetrics metrics = new DisplayMetrics();
        // The density is stored in a static field on JavaMainActivity.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        JavaMainActivity.screenDensity = metrics.density;

        // Self-rescheduling ad timer bound to the creating thread's looper. It first runs after
        // one minute and then every three minutes, so ads come near 1, 4 and 7 minutes while
        // running stays true. A run during a rate-us dialog skips the ad but still reschedules.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (running) {
                    if (!rateUsShown)
                    {
                        showAd();
                    }


                    adIntervalMs = 3 * 60000;
                    handler.postDelayed(this, adIntervalMs);
                }
            }
        }, adIntervalMs);
        // The Chartboost banner is cached before it is shown, and a default-location interstitial
        // is cached for showAd's last fallback branch.
        if (chartboostBanner != null)
        {
            chartboostBanner.cache();
        }
        Chartboost.cacheInterstitial(CBLocation.LOCATION_DEFAULT);
        if (chartboostBanner != null)
        {
            chartboostBanner.show();
        }



        // The policy dialog appears until the is_user_accept_policy preference is true. It is not
        // cancelable, so back presses and outside taps do not close it, and the accept view
        // handled by PolicyAcceptListener is its way out.
        if (!UserSession.preferences.getBoolean("is_user_accept_policy", false))
        {
            try {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                View dialogView = getLayoutInflater().inflate(R.layout.show_policy_info_dialog, null);
                RelativeLayout acceptPolicy = dialogView.findViewById(R.id.accept);

                dialogBuilder.setView(dialogView);
                AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.setCancelable(false);
                acceptPolicy.setOnClickListener(new PolicyAcceptListener(VideoPlayFullScreen.this,alertDialog));

                alertDialog.show();
            } catch (Exception e) {
                LogHelper.logException(e, LogHelper.newBuilder("this is error "), "");
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Setting running back to true does not restart the ad timer if a run already found it
        // false and stopped re-posting.
        running = true;
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing running stops the ad timer at its next tick.
        running = false;
    }

    @Override
    public void onDestroy() {
        running = false;
        // Unregisters the Unity listener that onCreate added.
        UnityAds.removeListener(this);
        super.onDestroy();
    }

    /**
     * Expects localAds to be non-null. The ad is shown only when its destination URL is longer
     * than two characters. Glide loads the media URL with a colour placeholder and error image,
     * and a tap opens the destination through an ACTION_VIEW intent. Any exception, such as having
     * no app for the URI, is logged rather than thrown.
     */
    public final void loadLocalAd() {
        if (localAds.getAdDestinationUrl()!=null && localAds.getAdDestinationUrl().length()>2)
        {
            Glide.with(this)
                    .load(localAds.getAdMediaUrl())
                    .placeholder(R.color.primaryColor_300)
                    .error(R.color.primaryColor_300)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(localAdsImage);
            localAdsImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Uri page = Uri.parse(localAds.getAdDestinationUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW,page);
                        startActivity(intent);
                    } catch (Exception e) {
                        LogHelper.logException(e, LogHelper.newBuilder("this is error "), "");
                    }
                }
            });
        }

    }

    /**
     * On the first call, this creates the init listener and initializes the view with the API key.
     * Once the player exists, later calls only load currentVideoId. Calls made between initialize
     * and success do nothing.
     */
    public final void playVideo() {
        if (youTubePlayer==null && onInitializedListener== null)
        {
            onInitializedListener = new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                    youTubePlayer = player;
                    player.loadVideo(currentVideoId);
                    progressBar.setVisibility(View.GONE);
                    youTubePlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
                        @Override
                        public void onLoading() {

                        }

                        @Override
                        public void onLoaded(String videoId) {

                        }

                        @Override
                        public void onAdStarted() {

                        }

                        @Override
                        public void onVideoStarted() {

                        }

                        @Override
                        public void onVideoEnded() {
                            // When a video ends, the screen advances to the next id without user
                            // action.
                            playNextVideo(VideoPlayFullScreen.this);
                        }

                        @Override
                        public void onError(YouTubePlayer.ErrorReason errorReason) {
                            // A playback error skips ahead unless a rate-us dialog is pending, in
                            // which case playback waits until playNextVideo is called again.
                            if (!rateUsShown) playNextVideo(VideoPlayFullScreen.this);

                        }
                    });
                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

                }
            };
            youTubePlayerView.initialize(getResources().getString(R.string.YOUTUBE_API_KEY),onInitializedListener);

        }

        else if (youTubePlayer != null)
            youTubePlayer.loadVideo(currentVideoId);
    }
    // every sixth video may ask for a rating, every fourth one shows an ad
    public static void playNextVideo(VideoPlayFullScreen screen){
        // Guard for an empty list; without it, videoIds.get(0) below would throw.
        if (screen.videoIds.isEmpty())
            return;
        // The rating prompt is considered only when the stored rate-us state is at least -55555;
        // otherwise rateUsShown is cleared.
        if (screen.session.getRateUsState()>=-55555)
        {
            // Example: videoIndex values 5, 11 and 17 open the dialog, that is, before the 6th,
            // 12th and 18th id are taken. The state is then saved as 60, and rateUsShown stays
            // true so that the ad check below is skipped.
            if (screen.videoIndex%6 == 5 ){
                screen.rateUsShown = true;
                screen.session.setRateUsState(60);
                try {

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(screen);
                    View dialogView = screen.getLayoutInflater().inflate(R.layout.show_rate_us_dialog, null);
                    RatingBar ratingBar = dialogView.findViewById(R.id.user_rating);
                    TextView notNow = dialogView.findViewById(R.id.not_now);
                    TextView submit = dialogView.findViewById(R.id.submit_rating);

                    dialogBuilder.setView(dialogView);
                    AlertDialog alertDialog = dialogBuilder.create();
                    alertDialog.setCancelable(false);
                    submit.setOnClickListener(new RatingSubmitClickListener(screen,ratingBar,alertDialog));
                    notNow.setOnClickListener(new RateUsDismissClickListener(screen,alertDialog));
                    alertDialog.show();
                }  catch (Exception e) {
                    LogHelper.logException(e, LogHelper.newBuilder("this is error "), "");
                }
            }else {
                screen.rateUsShown = false;
            }
        }else {
            screen.rateUsShown = false;
        }
        // An ad is shown at videoIndex 3, 7, 11 and so on, but not when the dialog opened on this
        // step. Index 11 meets both tests, and the dialog wins.
        if (screen.videoIndex % 4 == 3 && !screen.rateUsShown)
            screen.showAd();

        // Takes the id at videoIndex and post-increments it. Example with 3 ids: indices 0, 1 and
        // 2 play, then at 3 the index wraps to 0, plays the first id and ends at 1.
        if (screen.videoIds.size()>screen.videoIndex)
        {
            screen.currentVideoId = screen.videoIds.get(screen.videoIndex++);
        }else
        {
            screen.videoIndex = 0;
            screen.currentVideoId = screen.videoIds.get(screen.videoIndex++);
        }
        // Loads currentVideoId, or creates the player if this is its first use.
        screen.playVideo();
    }
    /**
     * Subscribers get no interstitials. Otherwise the order is: the Unity placement if it is
     * ready, then the InMobi interstitial if it is ready, then StartApp and Chartboost
     * alternating. The first fallback call shows StartApp and sets startAppShown, and the next one
     * shows Chartboost and clears it.
     */
    public void showAd() {
        if (session.isSubscribed())
        {
            return;
        }

        final String myPlacementId = getResources().getString(R.string.unity_reward_message_limit_ads);
        Log.e("","calling show video ads is unity "+UnityAds.isReady()+" is inmobi "+inMobiShown+" and ");
        if (UnityAds.isReady(myPlacementId)) {
            UnityAds.show(VideoPlayFullScreen.this, myPlacementId);
        }else if (inMobiInterstitial.isReady())
            inMobiInterstitial.show();
        else if (!startAppShown)
        {
            StartAppAd.showAd(VideoPlayFullScreen.this);
            startAppShown = true;
        }
        else {
            startAppShown = false;
            Chartboost.showInterstitial(CBLocation.LOCATION_DEFAULT);
        }


    }

    /**
     * These playback callbacks only log.
     */
    @Override
    public void onPlaying() {
        Log.e("","youtube video playing ");

    }

    @Override
    public void onPaused() {
        Log.e("","youtube video onPaused ");

    }

    @Override
    public void onStopped() {
        Log.e("","youtube video onStopped ");
    }

    @Override
    public void onBuffering(boolean isBuffering) {
        Log.e("","youtube video onBuffering ");

    }

    @Override
    public void onSeekTo(int newPositionMillis) {
        Log.e("","youtube video onSeekTo ");

    }


    /**
     * The Chartboost and Unity callbacks below only log or do nothing. showAd relies on isReady
     * checks, not on them.
     */
    @Override
    public void onAdCached(ChartboostCacheEvent event, ChartboostCacheError error) {

    }

    @Override
    public void onAdShown(ChartboostShowEvent event, ChartboostShowError error) {
        Log.e("","onAdShown this is error msg ");
        Log.e("","onAdShown this is error msg ");
    }

    @Override
    public void onAdClicked(ChartboostClickEvent event, ChartboostClickError error) {
        Log.e("","onAdClicked this is error msg ");
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        Log.e("","unity ad is ready string "+placementId);

    }

    @Override
    public void onUnityAdsStart(String placementId) {
        Log.e("","unity ad is start string "+placementId);
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        Log.e("","unity ad is onUnityAdsFinish string "+placementId);
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
        Log.e("","unity ad onUnityAdsError string "+message +" error "+unityAdsError);
    }
}
