/*
 * Shows one user's profile: name with age, an about line, a large photo, a horizontal carousel of
 * their photos, and a panel of ways to earn gems. The profile comes either ready-made in the
 * launching intent or from a Firestore document, and both paths end in displayUser, which fills
 * imageList, refreshes the adapter and loads the centre photo. onCreate also starts several ad
 * SDKs and loads an interstitial, and onResume configures Pollfish surveys. The survey callbacks
 * show or hide the survey option, and on completion they add ten gems to the UserSession wallet
 * and show a reward dialog.
 */
package com.ixreria.chat_master.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.chat.core.callbacks.ProfileLoadCompleteListener;
import app.callbacks.ProfileErrorListener;
import app.callbacks.ProfileScrollListener;
import app.callbacks.ProfileDialogDismissListener;
import app.callbacks.UserProfileAdListener;
import app.callbacks.CloseProfileSubsLayoutClickListener;
import app.callbacks.ProfilePrivateMomentsClickListener;
import app.callbacks.UserProfileBackListener;
import app.callbacks.ProfileOpenClickListener;
import app.callbacks.HideViewRunnable;
import app.adapter.ImageAdapter;
import app.resources.UserSession;
import com.pollfish.classes.SurveyInfo;
import com.pollfish.constants.SurveyFormat;
import com.pollfish.constants.UserProperties;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;
import com.pollfish.interfaces.PollfishUserRejectedSurveyListener;
import com.pollfish.main.PollFish;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostBannerListener;
import com.chartboost.sdk.Events.ChartboostCacheError;
import com.chartboost.sdk.Events.ChartboostCacheEvent;
import com.chartboost.sdk.Events.ChartboostClickError;
import com.chartboost.sdk.Events.ChartboostClickEvent;
import com.chartboost.sdk.Events.ChartboostShowError;
import com.chartboost.sdk.Events.ChartboostShowEvent;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.inmobi.ads.InMobiInterstitial;
import com.ixreria.chat_master.Models.UserDataModel;
import com.ixreria.chat_master.R;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;

public class UserProfileView extends AppCompatActivity implements ChartboostBannerListener, IUnityAdsListener, PollfishOpenedListener, PollfishSurveyNotAvailableListener, PollfishSurveyCompletedListener, PollfishClosedListener,
        PollfishSurveyReceivedListener, PollfishUserNotEligibleListener, PollfishUserRejectedSurveyListener {

    /**
     * Photo paths relative to the User_original_images storage folder. galleryAdapter is built
     * with this list, and displayUser changes it in place with clear and addAll before notifying
     * the adapter.
     */
    public ArrayList<String> imageList=new ArrayList<>();
    public RecyclerView recyclerView;
    public ImageAdapter galleryAdapter;
    public LinearLayout privateContentAccess;
    public ImageView userImageView,backButton,chatButton;
    public RelativeLayout privateGalleryButton,subscriptionAction;
    public TextView userNameText,userAboutText, privateContentCost,currentlyOwnGem,closeButton;
    public View subscriptionLayout;
    public ProgressBar progressBar;
    public CarouselLayoutManager carouselLayoutManager;
    public StorageReference imageStorageRef;
    public RelativeLayout imageContainer;
    public InMobiInterstitial interstitialAd;
    public boolean interstitialLoaded;
    public boolean unityTestMode = false;
    public UserDataModel userData;
    /**
     * Session store. onResume reads a gender from it for survey targeting, and it holds the gem
     * count that a completed survey raises.
     */
    public UserSession gemWallet;
    public FirebaseFirestore firestore;
    /**
     * True when the intent carried a full UserDataModel; otherwise the profile is fetched by
     * userId.
     */
    public boolean isFullData=false;
    public String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile_view);
        privateContentCost=findViewById(R.id.private_content_cost);
        currentlyOwnGem=findViewById(R.id.currently_own_gem);
        privateContentAccess=findViewById(R.id.private_content_access);
        privateContentAccess.setVisibility(View.VISIBLE);
        subscriptionAction=findViewById(R.id.subscription_action);

        rateUseAction=findViewById(R.id.rate_use_action);
        surveyAction=findViewById(R.id.survery_action);;
        watchAdAction=findViewById(R.id.watch_ad_action);
        closeButton=findViewById(R.id.close_btn);
        subscriptionLayout=findViewById(R.id.subs_layout);


        privateGalleryButton=findViewById(R.id.view_private_gallery);
        backButton=findViewById(R.id.backBtn);
        imageContainer=findViewById(R.id.user_img_view);
        recyclerView=findViewById(R.id.recycler_view);
        userImageView=findViewById(R.id.user_img);
        userNameText=findViewById(R.id.user_name);
        userAboutText=findViewById(R.id.userAbout);
        chatButton=findViewById(R.id.chat_btn);
        progressBar=findViewById(R.id.progress_bar);
        // Each click listener is its own class built with this activity.
        closeButton.setOnClickListener(new CloseProfileSubsLayoutClickListener(this));
        privateGalleryButton.setOnClickListener(new ProfilePrivateMomentsClickListener(this));
        backButton.setOnClickListener(new UserProfileBackListener(this));
        chatButton.setOnClickListener(new ProfileOpenClickListener(this));
        firestore = FirebaseFirestore.getInstance();
        gemWallet=new UserSession(UserProfileView.this);

        // Horizontal carousel; the false argument turns circular looping off, and the zoom
        // listener resizes items as they are laid out.
        carouselLayoutManager = new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, false);
        carouselLayoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
        // setHasFixedSize lets RecyclerView skip measuring itself again when items change, and up
        // to 20 off-screen item views are kept for reuse without rebinding.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);


        galleryAdapter = new ImageAdapter(imageList, UserProfileView.this, null);
        recyclerView.setLayoutManager(carouselLayoutManager);
        recyclerView.setAdapter(galleryAdapter);


        // Ad SDKs are started each time this screen is created. Unity Ads gets this activity as
        // listener with test mode off, StartApp runs without its splash, and Chartboost gets
        // behavioural data-use consent before startWithAppId, then video prefetch, first-session
        // interstitials and auto caching.
        Log.e("","unity setupUnityAds ");
        // ** Unity video ad setup **********************************************************************************
        UnityAds.initialize(UserProfileView.this, getResources().getString(R.string.unity_game_id), UserProfileView.this,unityTestMode);



        /**
         * Start app
         */
        StartAppSDK.init(UserProfileView.this, getResources().getString(R.string.startapp_ads_app_id), false);
        StartAppAd.disableSplash();
        Chartboost.getPIDataUseConsent().getValue();
        Chartboost.setPIDataUseConsent(this, Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL);
        Chartboost.setPIDataUseConsent(this, Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL);

        Chartboost.startWithAppId(this, getString(R.string.chartboost_app_id), getString(R.string.chartboost_app_signature));
        Chartboost.setShouldPrefetchVideoContent(true);
        Chartboost.setShouldRequestInterstitialsInFirstSession(true);

// Enable automatic ad caching.
        Chartboost.setAutoCacheAds(true);


        // Code for In-Mobi interstitial ad loading and implementation
        interstitialAd =new InMobiInterstitial(this, JavaMainActivity.inMobiInterstitialId,new UserProfileAdListener(UserProfileView.this));
        // The interstitial starts loading at once, and its events go to UserProfileAdListener,
        // which holds this activity.
        interstitialAd.load();


       // Assigns and tests in one step; isFullData takes is_full_data, false if absent. When true,
       // the UserDataModel serialized under usr_prof_data is shown at once. Otherwise the UserData
       // document for userId is fetched from Firestore and handed to the error and load-complete
       // listeners, and the progress bar stays until displayUser hides it.
       if( isFullData=getIntent().getBooleanExtra("is_full_data",false)) {
           userData = (UserDataModel) getIntent().getSerializableExtra("usr_prof_data");
           displayUser(userData);
       }
       else{
           userId=getIntent().getStringExtra("");
            firestore.collection("UserData").document(userId).get().addOnFailureListener(new ProfileErrorListener(this)).addOnCompleteListener(new ProfileLoadCompleteListener(this));
       }


          recyclerView.addOnScrollListener(new ProfileScrollListener(this));


        // Multiplying before dividing keeps integer precision: a 1920-pixel display gives 1920*4/5
        // = 1536 for the photo container.
        int height=(getWindowManager().getDefaultDisplay().getHeight()*4)/5;

        ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
        layoutParams.height=height;
        imageContainer.setLayoutParams(layoutParams);




    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pollfish is set up again on every resume, so targeting follows the gender currently
        // stored in the session. The comparison with male ignores letter case, and any other
        // value, including female, takes the else branch.
        UserProperties params;
        // Pollfish survey parameters; only the first value depends on the gender
        if (gemWallet.getGender().equalsIgnoreCase("male")){
            params = new UserProperties();
            params.setGender("2");
            params.setYearOfBirth("1990");


            params.setMaritalStatus("0");
            params.setParentalStatus("0");
            params.setEducation("4");
            params.setEmployment("0");
            params.setCareer("26");
            params.setRace("3");
            params.setIncome("2");
            params.setNumberOfEmployees("10");
            params.setSpokenLanguages("0");
            params.setOrganizationRole("2");
        }else{
            params = new UserProperties();
            params.setGender("1");
            params.setYearOfBirth("1990");


            params.setMaritalStatus("0");
            params.setParentalStatus("0");
            params.setEducation("4");
            params.setEmployment("0");
            params.setCareer("26");
            params.setRace("3");
            params.setIncome("2");
            params.setNumberOfEmployees("10");
            params.setSpokenLanguages("0");
            params.setOrganizationRole("2");

        }



        // Settings only reach Pollfish through initWith, so every builder call has to come before
        // it.
        PollFish.ParamsBuilder pollfishConfigBuilder = new PollFish.ParamsBuilder(getResources().getString(R.string.poolfish_ads_ap_id));
        pollfishConfigBuilder.surveyFormat(SurveyFormat.PLAYFUL);
        pollfishConfigBuilder.userProperties(params);
        pollfishConfigBuilder.rewardMode(true);
        PollFish.initWith(this, pollfishConfigBuilder);



    }

    /**
     * The Unity Ads callbacks only log; no reward or view change follows a finished video here.
     */
    @Override
    public void onUnityAdsReady(final String placementId) {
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
        Log.e("","unity ad onUnityAdsError string "+message+" error "+unityAdsError);
    }


    // Pearl ad align variable
    public LinearLayout rateUseAction,surveyAction,watchAdAction;

    /**
     * A survey is available, so its option in the panel is shown. runOnUiThread moves the view
     * change onto the main thread from whichever thread calls back.
     */
    @Override
    public void onPollfishSurveyReceived(SurveyInfo survey) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                surveyAction.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Not eligible, no survey available and a rejected survey each hide the survey option again.
     */
    @Override
    public void onUserNotEligible() {
        Log.d("Pollfish", "onUserNotEligible");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                surveyAction.setVisibility(View.GONE);
            }
        });
    }
    @Override
    public void onPollfishSurveyNotAvailable() {
        Log.d("Pollfish", "onPollfishSurveyNotAvailable");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                surveyAction.setVisibility(View.GONE);
            }
        });
    }
    @Override
    public void onPollfishOpened() {
        Log.d("Pollfish", "onPollfishOpened");
    }

    @Override
    public void onPollfishClosed() {
        Log.d("Pollfish", "onPollfishClosed");
    }

    /**
     * Clears any running animation on the view, rewinds fade_out_anim and starts it. After 198 ms
     * it runs HideViewRunnable on a Handler tied to the calling thread's Looper, so it must be
     * called from a thread with a Looper, as the main-thread survey callback does.
     */
    public static void fadeOutView(UserProfileView userProfileView, View view) {
        Animation fadeOutAnim;
        fadeOutAnim = AnimationUtils.loadAnimation(userProfileView,
                R.anim.fade_out_anim);
        fadeOutAnim.reset();
        view.clearAnimation();
        view.startAnimation(fadeOutAnim);
        new Handler().postDelayed(new HideViewRunnable(userProfileView,view), 198);


    }

    /**
     * Only the toast reports the loss; the gem balance is not touched.
     */
    @Override
    public void onUserRejectedSurvey() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                surveyAction.setVisibility(View.GONE);
                Toast.makeText(UserProfileView.this,"You lost the pearl gems because you have not completed the survey",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPollfishSurveyCompleted(SurveyInfo survey) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                surveyAction.setVisibility(View.GONE);
                fadeOutView(UserProfileView.this,subscriptionLayout);
                // The balance is read, raised by 10 and written back, so 25 becomes 35; the dialog
                // then reports the same fixed 10.
                int currentDiamond=gemWallet.getGems()+10;
                gemWallet.setGems(currentDiamond);
                showMessage(UserProfileView.this,userData);

            }
        });
    }

    /**
     * Pollfish ad process end
     */

    // Show gems reward dialog
    private void showMessage(UserProfileView userProfileView, UserDataModel userDataModel) {
        // Builds the reward dialog from show_pearl_reward_amount_dialog, and the close button's
        // listener receives both the activity and the dialog. Any exception, for example from a
        // layout lacking one of the ids, is only logged, and the gems already added stay.
        try {

            AlertDialog.Builder messageDialogBuilder = new AlertDialog.Builder(userProfileView);
            View view = userProfileView.getLayoutInflater().inflate(R.layout.show_pearl_reward_amount_dialog, null);
            TextView gemsCount = view.findViewById(R.id.gems_text);
            TextView dismissButton = view.findViewById(R.id.close);
            messageDialogBuilder.setView(view);
            AlertDialog rewardDialog = messageDialogBuilder.create();
            gemsCount.setText("10"+ "+ Free Gems");
            dismissButton.setOnClickListener(new ProfileDialogDismissListener(userProfileView, rewardDialog));
            rewardDialog.show();


        } catch (Exception e) {

            Log.e("","this is error "+e.getCause());
        }


    }


    /**
     * Static entry that forwards to displayUser on the given activity.
     */
    public static void displayLoadedUser(UserProfileView userProfileView, UserDataModel userDataModel) {
        userProfileView.displayUser(userDataModel);
    }

    //   common function to show user data from any call
    public final void displayUser(UserDataModel userData) {
       // All steps share one try, so an exception at any step, such as a null field in userData,
       // is logged and the rest are skipped, leaving the screen partly filled.
       try {
           Log.e("","call display user line 349 ");
           // Hiding the progress bar first ends the loading state even if a later step throws.
           progressBar.setVisibility(View.GONE);
           this.userData = userData;
           userNameText.setText(userData.getUserName() + "(" + userData.getUserAge() + ")");
           // With more than two photos, the first is inserted again at index size/2: a,b,c,d,e
           // becomes a,b,a,c,d,e. Index 2, the copy of a, is where the carousel scrolls and which
           // photo loads. With two photos nothing is inserted and index 1 is used.
           imageList.clear();
           imageList.addAll(this.userData.getUserImgList());
           if (this.userData.getUserImgList().size()>2){
               imageList.add(this.userData.getUserImgList().size()/2,this.userData.getUserImgList().get(0));
           }
           galleryAdapter.notifyDataSetChanged();
           recyclerView.scrollToPosition(this.userData.getUserImgList().size()/2);
           loadGalleryImage(this.userData.getUserImgList().size()/2);
           Log.e("", "data is ai " + userData.isHasUserAi());
           // A null interest list adds nothing.
           ArrayList<String> interests = new ArrayList<>();
           if (userData.getUserIntrestList()!=null) {
               interests.addAll(userData.getUserIntrestList());
           }
           // Each interest is appended after a comma and three spaces and the result gets a
           // prefix, so music and travel give "Here for making new friends,   music,   travel".
           String aboutUser = "making new friends";
           if (interests.size() > 0) {
               for (int i = 0; i < interests.size(); i++) {
                   aboutUser = aboutUser + ",   " + interests.get(i);
               }
           }

           if (aboutUser.length() > 1) {
               aboutUser = "Here for " + aboutUser;
           } else {
               aboutUser = "";
           }
           // A stored about text longer than one character replaces the built phrase entirely.
           if (userData.getUserAbout()!=null&&userData.getUserAbout().length()>1){

               aboutUser=""+userData.getUserAbout();
           }
           userAboutText.setText(aboutUser);

           // The header photo is loaded from the model's first image into the same view
           // loadGalleryImage targeted just before, and the newer Glide request replaces that one.
           // Female in any letter case picks the female icon as placeholder and error image, and
           // anything else picks the male icon.
           imageStorageRef = FirebaseStorage.getInstance().getReference().child("User_original_images");
           Log.e("", "this is current image " + userData.getUserImgList().get(0));
           // setting user Profile image
           if (userData.getUserGender().equalsIgnoreCase("Female")) {

               Glide.with(UserProfileView.this).load(imageStorageRef.child(userData.getUserImgList().get(0))).placeholder(R.drawable.ic_female).error(R.drawable.ic_female).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(userImageView);

           } else {
               Glide.with(UserProfileView.this).load(imageStorageRef.child(userData.getUserImgList().get(0))).placeholder(R.drawable.ic_male).error(R.drawable.ic_male).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(userImageView);

           }

       }
       catch (Exception e){
           Log.e("","this is error "+e.getCause());
       }

    }

    /**
     * Loads imageList at pos into the big photo view with a gender-based placeholder. A pos at or
     * past the end of the list does nothing, so an empty list is ignored. It reads userData's
     * gender, so userData must already be set.
     */
    public final void loadGalleryImage(int pos) {
        if (imageList.size()>pos) {
            imageStorageRef = FirebaseStorage.getInstance().getReference().child("User_original_images");
            if (userData.getUserGender().equalsIgnoreCase("Female")) {
                Glide.with(UserProfileView.this).load(imageStorageRef.child(imageList.get(pos))).placeholder(R.drawable.ic_female).error(R.drawable.ic_female).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(userImageView);

            } else {
                Glide.with(UserProfileView.this).load(imageStorageRef.child(imageList.get(pos))).placeholder(R.drawable.ic_male).error(R.drawable.ic_male).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(userImageView);

            }
        }
    }
    /**
     * The Chartboost banner callbacks only log, whether or not an error object is passed.
     */
    @Override
    public void onAdShown(ChartboostShowEvent chartboostShowEvent, ChartboostShowError chartboostShowError) {
        Log.e("", "onAdShown this is error msg ");
        Log.e("", "onAdShown this is error msg ");
    }
    @Override
    public void onAdClicked(ChartboostClickEvent chartboostClickEvent, ChartboostClickError chartboostClickError) {
        Log.e("", "onAdClicked this is error msg ");
    }
    @Override
    public void onAdCached(ChartboostCacheEvent chartboostCacheEvent, ChartboostCacheError chartboostCacheError) {
        Log.e("", "onAdCached this is error msg ");
    }


}
