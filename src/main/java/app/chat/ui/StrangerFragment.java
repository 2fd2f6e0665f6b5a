/*
 * Shows one stranger at a time from Firestore UserData, mixing in AI users and, at intervals, a
 * full-screen ad. onCreateView wires each control to a listener holding this fragment, sizes the
 * image area and starts two background queries. buildQuery then picks the gender-filtered query
 * and calls showNextStranger. That method either takes the next AI user or fetches one document
 * and passes it to displayUser. displayUser fills the name, about text and image carousel, and
 * moves the shared static query one document forward so the next call fetches the next user.
 */
package app.chat.ui;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.resources.IdUtils;
import app.chat.RevealEndListener;
import app.resources.UserSession;
import app.adapter.ImageAdapter;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.ixreria.chat_master.Activity.JavaMainActivity;
import com.ixreria.chat_master.Models.UserDataModel;
import com.ixreria.chat_master.R;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class StrangerFragment extends Fragment {

    //    UI components
    public Activity activity;
    public RecyclerView recyclerView;
    /**
     * Backing list of the carousel adapter; displayUser rebuilds it in place, so the adapter keeps
     * the same list object.
     */
    public ArrayList<String> userImageList = new ArrayList<>();
    public CarouselLayoutManager layoutManager;
    public RelativeLayout userImgView;
    public RelativeLayout nextStrangerLayout;
    public ImageView chatButton;
    public ImageView userImage;
    public TextView userNameText;
    public TextView userAboutText;
    public ImageView filterButton;
    public ImageView cancelFilterButton;
    public LinearLayout moreOptionsLayout;
    public ProgressBar progressBar;
    public RelativeLayout applyFilterLayout;
    public ImageView bothGenderButton;
    public ImageView maleButton;
    public ImageView femaleButton;
    //    UI components ends here
    public static boolean profileOpen = false;

    /**
     * The user on screen, real or AI; loadImage reads its gender to choose the placeholder.
     */
    public UserDataModel currentUser;
    public UserSession sessionManager;
    public StorageReference imageStorageRef;
    /**
     * Counts showNextStranger calls since the last buildQuery and drives both the ad interval and
     * when AI users are mixed in.
     */
    public int noOfUserSwipe;
    /**
     * Static, so the paging position is shared by every instance of this fragment; each fetch
     * returns at most one user.
     */
    public static Query currentQuery;

//    ai user with its index
    public ArrayList<UserDataModel> botAiUsers = new ArrayList<>();
    /**
     * Next AI user to show; it only grows until buildQuery resets it to 0.
     */
    public int botAiUserIndex = 0;
    public FirebaseFirestore firestore;
    public ImageAdapter adapter;
    /**
     * Static last fetched user document; buildQuery does not clear it, so it survives a filter
     * change.
     */
    public static DocumentSnapshot lastSnapshot;
    /**
     * Ad period used by showNextStranger: with 18, an ad is tried on the 18th call of each cycle.
     */
    public int adsAfterNoOfUserSwipe=18;

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.home_user_front_frag, null);

        userImgView = rootView.findViewById(R.id.user_img_view);
        filterButton = rootView.findViewById(R.id.filter_btn);
        moreOptionsLayout = rootView.findViewById(R.id.more_options);
        maleButton = rootView.findViewById(R.id.male_select);
        femaleButton = rootView.findViewById(R.id.female_select);
        bothGenderButton = rootView.findViewById(R.id.both_gender_select);
        cancelFilterButton = rootView.findViewById(R.id.cancel_filter);
        applyFilterLayout = rootView.findViewById(R.id.apply_filter);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        userImage = rootView.findViewById(R.id.user_img);
        userNameText = rootView.findViewById(R.id.user_name);
        userAboutText = rootView.findViewById(R.id.userAbout);
        chatButton = rootView.findViewById(R.id.chat_btn);
        nextStrangerLayout = rootView.findViewById(R.id.nextStranger);
        progressBar = rootView.findViewById(R.id.progress_bar);

        // Each listener receives this fragment and works through its public fields and methods.
        moreOptionsLayout.setOnClickListener(new EmptyClickListener(this));

        userImage.setOnClickListener(new OpenUserProfileClickListener(this));

        maleButton.setOnClickListener(new SelectMaleClickListener(this));

        femaleButton.setOnClickListener(new SelectFemaleClickListener(this));

        bothGenderButton.setOnClickListener(new SelectBothGendersClickListener(this));

        cancelFilterButton.setOnClickListener(new CancelFilterClickListener(this));

        applyFilterLayout.setOnClickListener(new ApplyFilterClickListener(this));

        filterButton.setOnClickListener(new RevealClickListener(this));

        nextStrangerLayout.setOnClickListener(new NextStrangerClickListener(this));

        chatButton.setOnClickListener(new OpenChatClickListener(this));

        // Kept once here; showNextStranger uses it to reach the main activity for ads.
        activity = StrangerFragment.this.getActivity();
        firestore = FirebaseFirestore.getInstance();
        sessionManager = new UserSession(getActivity());

//        recycler view layout manager
        layoutManager = new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, false);
        layoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        // The adapter gets userImageList itself, which is why displayUser changes that list in
        // place.
        adapter = new ImageAdapter(this.userImageList, getActivity(), this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        // The image area takes two thirds of the screen height, e.g. a 1920 px display gives (4 *
        // 1920) / 6 = 1280 px, with integer division dropping any remainder.
        int imgHeight = (4 * height) / 6;

        ViewGroup.LayoutParams params = userImgView.getLayoutParams();
        params.height = imgHeight;
        userImgView.setLayoutParams(params);

//        implementing a scroll listener on recycler view
        recyclerView.addOnScrollListener(new ScrollListener(this));

        Log.e("", "this is my user id " + sessionManager.getUserId());

        // Image list ["empty.jpg"] that ImageUpdateListener writes into recently active users who
        // have no userImgList.
        HashMap<String, Object> updatedMap = new HashMap<>();
        ArrayList<String> updatedArrayList = new ArrayList<>();
        updatedArrayList.add("empty.jpg");
        updatedMap.put("userImgList", updatedArrayList);

        // Checks the 20 most recently active users; the write-back runs in the background and does
        // not hold up the screen.
        firestore.collection("UserData")
                .orderBy("userLastActiveTime", Query.Direction.DESCENDING)
                .limit(20)
                .get()
                .addOnCompleteListener(new ImageUpdateListener(this,updatedMap));

        // On this first call the counter becomes 1, which is divisible by neither 3 nor 4, so the
        // first stranger is looked up through currentQuery, not the AI list.
        buildQuery();
        // AI users are ordered oldest activity first, up to 30; the result goes to
        // AiUsersLoadListener, and failures are only logged.
        Query aiUsersQuery = firestore.collection("UserData")
                .whereEqualTo("hasUserAi", true)
                .orderBy("userLastActiveTime", Query.Direction.ASCENDING)
                .limit(30);
        aiUsersQuery.get()
                .addOnCompleteListener(new AiUsersLoadListener(this))
                .addOnFailureListener(new ErrorLogListener(this));

        return rootView;
    }





//    method to change gender filter query

    public final void buildQuery() {
        // All three queries keep the same filters (not AI, online, not restricted, not
        // system-blocked), sort newest activity first and take one document. They differ only in
        // the userGender match; any filter value other than 2 or 3 adds no gender match.
        if (genderFilter == 2) {
            currentQuery = firestore.collection("UserData").whereEqualTo("hasUserAi", false).whereEqualTo("userGender", "Male").whereEqualTo("hasUserOnline", true).whereEqualTo("restrictNewUser", false).whereEqualTo("hasUserBlockedBySys", false).orderBy("userLastActiveTime", Query.Direction.DESCENDING).limit(1);
        } else if (genderFilter == 3) {
            currentQuery = firestore.collection("UserData").whereEqualTo("hasUserAi", false).whereEqualTo("userGender", "Female").whereEqualTo("hasUserOnline", true).whereEqualTo("restrictNewUser", false).whereEqualTo("hasUserBlockedBySys", false).orderBy("userLastActiveTime", Query.Direction.DESCENDING).limit(1);
        } else {
            currentQuery = firestore.collection("UserData").whereEqualTo("hasUserAi", false).whereEqualTo("hasUserOnline", true).whereEqualTo("restrictNewUser", false).whereEqualTo("hasUserBlockedBySys", false).orderBy("userLastActiveTime", Query.Direction.DESCENDING).limit(1);
        }
        // Resetting both counters restarts the ad cycle and the AI list from the start, while the
        // static lastSnapshot is kept.
        botAiUserIndex = 0;
        noOfUserSwipe = 0;
        showNextStranger();
    }

//    method to show stranger on display and load buffer of user

    public final void showNextStranger() {
        Activity mActivity;
        mActivity = activity;

        Log.e("", "calling next stranger data  noOfUserSwipe " + noOfUserSwipe + " adsAfterNoOfUserSwipe " + adsAfterNoOfUserSwipe);
        // The check comes before the increment, so with a period of 18 an ad is tried at counter
        // 17, 35, 53 and so on, which is the 18th, 36th and 54th call after buildQuery.
        if (noOfUserSwipe % adsAfterNoOfUserSwipe == adsAfterNoOfUserSwipe - 1) {
            if (mActivity instanceof JavaMainActivity){
                JavaMainActivity mainActivity = (JavaMainActivity) mActivity;
                Log.e("", "calling show video ads is unity " + UnityAds.isReady() + " is inmobi " + mainActivity.inMobiInitialized + " and " + mainActivity.interstitialAd.isReady());
//                no ads for ad-free users, else try Unity, then the interstitial, then alternate StartApp and Chartboost
                if (!mainActivity.adSettings.isSubscribed()) {
                    if (UnityAds.isReady()) {
                        UnityAds.show(mainActivity);
                    } else if (mainActivity.interstitialAd.isReady()) {
                        mainActivity.interstitialAd.show();
                    } else if (!mainActivity.startAppAdShown) {
                        StartAppAd.showAd(mainActivity);
                        mainActivity.startAppAdShown = true;
                    } else {
                        mainActivity.startAppAdShown = false;
                        Chartboost.showInterstitial("Default");
                    }
                }
            }
        }

        // A one-element array so the anonymous callback can set it; it records whether the query
        // returned any document.
        final boolean[] found = {false};

        // Hidden again by displayUser or by the failure listener.
        progressBar.setVisibility(View.VISIBLE);

        noOfUserSwipe++;

        String lastSnapshotId = null;

        if (lastSnapshot != null) {
            lastSnapshotId = lastSnapshot.getId();
        }


        try {
            // rand is 3 or 4, drawn fresh on each call. After the increment, a counter of 12
            // always picks an AI user, 9 only when rand is 3, 8 only when rand is 4, and 7 never.
            int rand = new Random().nextInt(2) + 3;
            if (noOfUserSwipe % rand == 0) {
                // Male-only skips AI users marked Female, and female-only skips those marked Male,
                // so the index lands on a match or past the end; with filter 1 nothing is skipped.
                if (genderFilter == 2) {
                    while (botAiUserIndex < botAiUsers.size() && botAiUsers.get(botAiUserIndex).getUserGender().equalsIgnoreCase("Female")) {
                        botAiUserIndex++;
                    }
                } else if (genderFilter == 3) {
                    while (botAiUserIndex < botAiUsers.size() && botAiUsers.get(botAiUserIndex).getUserGender().equalsIgnoreCase("Male")) {
                        botAiUserIndex++;
                    }
                }
            }



            // Uses the same rand as the skip loop, so the two always agree; once the AI list is
            // used up, the code falls through to the Firestore query.
            if (noOfUserSwipe % rand == 0 && botAiUserIndex < botAiUsers.size()) {
                displayUser(botAiUsers.get(botAiUserIndex++));
            } else {
                // The callback runs later, when the fetch completes; with limit(1) the loop body
                // runs at most once.
                currentQuery.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            Log.e("", " task success ");
                            Log.e("", "task success 269 ");
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                found[0] = true;
                                Log.e("", "line 272 ");
                                Log.e("", "inside for loop");
                                // Stored before the checks, so a skipped user still moves the
                                // paging cursor past it.
                                lastSnapshot = document;
                                UserDataModel user = document.toObject(UserDataModel.class);
                                Log.e("", "user name " + document.getData().toString());

                                // The check below treats a null blocked list as no block and tests
                                // the id for null before calling equalsIgnoreCase on it.
                                Log.e("","user name "+ user.getUserName());
//                                skip users who blocked me, users without id, users blocked by the system and myself
                                if ((user.getBlockedUserIds() != null && user.getBlockedUserIds().contains(sessionManager.getUserId()))
                                    ||user.getUserId()==null||user.isHasUserBlockedBySys()
                                        ||user.getUserId().equalsIgnoreCase(sessionManager.getUserId())) {

                                    Log.e("", "line 284");

                                    if (lastSnapshot==null){
                                        Log.e("", "line 298 ");
                                        displayUser(botAiUsers.get(botAiUserIndex++));
                                    }else {
//                                    fetch the next user by calling this method again
                                        try {
                                            Log.e("", "line 287");
                                            // Moves the cursor past the skipped user and recurses;
                                            // the recursive call counts as another swipe, so it
                                            // can also trigger an ad or pick an AI user.
                                            currentQuery = currentQuery.startAfter(lastSnapshot).limit(1);
                                            showNextStranger();
                                        } catch (Exception e) {
                                            Log.e("", "line 292 ");
//                                    rebuild the query and start again (buildQuery fetches the next user)
                                            buildQuery();
                                        }
                                    }
                                } else {
//                                    if the document is not blocked by user or system then show user
                                    displayUser(user);
                                    Log.e("", "line 281 ");
                                }
                            }
                            // No document means no further matching real user after the cursor. An
                            // AI user is shown if any remain; otherwise the progress bar stays
                            // visible and the screen is unchanged.
                            if (!found[0]) {
                                if (botAiUserIndex<botAiUsers.size()) {
                                Log.e("", "line 306 ");
                                displayUser(botAiUsers.get(botAiUserIndex++));
                                }else {
                                    Log.e("","else part botAiUsersList size "+ botAiUsers.size()+" bot ai user index "+botAiUserIndex);
                                }
                                Log.e("", "line 302 ");
                                Log.e("", " current bot user id " + botAiUserIndex);
                            }

                        } else {
                            Log.e("", "task failed 313 ");
                            Log.e("", "task unsuccessful ");
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The unsuccessful branch of onComplete only logs, so hiding the progress
                        // bar on failure happens only here.
                        Log.e("", "this is error " + e.getMessage());
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception e) {
            // Catches exceptions from the synchronous part only; errors inside the query callback
            // happen later and are not caught here.
            Log.e("", "this is error " + e.getMessage());
        }
    }

    public final void displayUser(UserDataModel user) {
        Log.e("", "call display user line 349 ");
        // Each displayed user, real or AI, lowers the stored swipe count by 2.
        sessionManager.setSwipeCount(sessionManager.getSwipeCount() - 2L);
        progressBar.setVisibility(View.GONE);

        currentUser = user;

        userNameText.setText((currentUser.getUserName()) + "(" + currentUser.getUserAge() + ")");

        userImageList.clear();
        userImageList.addAll(currentUser.getUserImgList());

        // With more than two images, the first one is inserted again at the middle index so the
        // carousel opens on it. For example, [a, b, c, d] becomes [a, b, a, c, d] and position 4 /
        // 2 = 2 shows a. With two images nothing is inserted and position 1 shows the second one.
        if (currentUser.getUserImgList().size() > 2) {
            userImageList.add(currentUser.getUserImgList().size() / 2, currentUser.getUserImgList().get(0));
        }

        for (int i = 0; i < userImageList.size(); i++) {
            Log.e("", "this is image list " + userImageList.get(i));
        }

        adapter.notifyDataSetChanged();
        // Uses the size of the user's own list, which is exactly the index where the first image
        // was inserted.
        recyclerView.scrollToPosition(currentUser.getUserImgList().size() / 2);
        loadImage(currentUser.getUserImgList().size() / 2);

        Log.e("", "data is ai " + user.isHasUserAi());


        String AboutText = "";
        ArrayList<String> interestList = new ArrayList<>();

        if (user.getUserIntrestList() != null) {
            interestList.addAll(user.getUserIntrestList());
        }

        // Interests are joined with commas, e.g. [music, travel] gives "Here for music, travel"; a
        // userAbout longer than one character replaces this text entirely.
        if (interestList.size() > 0) {
            for (int i = 0; i < interestList.size(); i++) {
                AboutText = AboutText + (i > 0 ? ", " : "") + interestList.get(i);
            }
        }
        if (AboutText.length() > 1) {
            AboutText = "Here for " + AboutText;
        } else {
            AboutText = "";
        }

        if (user.getUserAbout()!=null&&user.getUserAbout().length() > 1) {
            AboutText = "" + user.getUserAbout();
        }

        userAboutText.setText(AboutText);

        // Images are looked up by file name under User_original_images in Firebase Storage.
        imageStorageRef = FirebaseStorage.getInstance().getReference().child("User_original_images");

        Log.e("", "this is current image " +user.getUserImgList().get(0));

        // Placeholder and error images follow the user's gender: Female gets the female icon and
        // anything else the male one. Exceptions here are only logged.
        try {
            if (currentUser.getUserGender().equalsIgnoreCase("Female")) {
                Glide.with(getActivity()).load(imageStorageRef.child(user.getUserImgList().get(0))).placeholder(R.drawable.ic_female).error(R.drawable.ic_female).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(userImage);
            } else {
                Glide.with(getActivity()).load(imageStorageRef.child(user.getUserImgList().get(0))).placeholder(R.drawable.ic_male).error(R.drawable.ic_male).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(userImage);
            }
        }catch (Exception e){
            Log.e("", "this is error " + e.getMessage());

        }
        // Moves the static query one document past the last fetched user so the next
        // showNextStranger gets the next one; while lastSnapshot is null, the query stays as
        // built.
        if (lastSnapshot != null) currentQuery = currentQuery.startAfter(lastSnapshot).limit(1);
    }

    public final void loadImage(int i) {
        // Positions beyond the list are ignored; currentUser must already be set, because its
        // gender picks the placeholder.
        if (userImageList.size() > i) {
            imageStorageRef = FirebaseStorage.getInstance().getReference().child("User_original_images");
            if (currentUser.getUserGender().equalsIgnoreCase("Female")) {
                Glide.with(getActivity()).load(imageStorageRef.child(userImageList.get(i))).placeholder(R.drawable.ic_female).error(R.drawable.ic_female).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(userImage);
            } else {
                Glide.with(getActivity()).load(imageStorageRef.child(userImageList.get(i))).placeholder(R.drawable.ic_male).error(R.drawable.ic_male).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(userImage);
            }
        }
    }

//    1 = both genders, 2 = male only, 3 = female only
    public int genderFilter = 1;

    /**
     * On Lollipop and later, shrinks moreOptionsLayout with a circular animation; older releases
     * hide it at once.
     */
    public final void closeProfile() {
        Log.e("", "closing user profile ");
        profileOpen = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // size of the options layout, used for the starting radius
            int cx = moreOptionsLayout.getWidth();
            int cy = moreOptionsLayout.getHeight();

            int iconCx = filterButton.getWidth();
            int iconCy = filterButton.getHeight();

            // The animation centre is the filter button's bottom-right corner, taken from its
            // position plus its size.
            iconCx = Math.round(filterButton.getX() + iconCx);
            iconCy = Math.round(filterButton.getY() + iconCy);

            // radius covering the whole layout
            float finalRadius = (float) Math.hypot(cx, cy);

            // The radius runs from one that covers the whole layout down to 0 over 500 ms, so the
            // layout shrinks into that corner.
            float initialRadius = (float) 0;

            LinearLayout myView = moreOptionsLayout;

            Log.e("", "" + iconCx + "" + iconCy + " initial radius " + finalRadius + " final radius " + initialRadius);

            Animator anim = android.view.ViewAnimationUtils.createCircularReveal(myView, iconCx, iconCy, finalRadius, initialRadius);

            // make the view invisible when the animation is done
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.setDuration(500);
            anim.start();
            anim.addListener(new RevealEndListener(myView));
        }else {
            moreOptionsLayout.setVisibility(View.GONE);
        }
    }

//    resetting padding on all gender options
    public static void applyIconPadding(StrangerFragment fragment) {

        // Each of the three gender icons gets 12 dp of padding on every side, converted to pixels
        // by IdUtils.dpToPx.
        fragment.bothGenderButton.setPadding(IdUtils.dpToPx(12),IdUtils.dpToPx(12),IdUtils.dpToPx(12),IdUtils.dpToPx(12));
        fragment.femaleButton.setPadding(IdUtils.dpToPx(12),IdUtils.dpToPx(12),IdUtils.dpToPx(12),IdUtils.dpToPx(12));
        fragment.maleButton.setPadding(IdUtils.dpToPx(12),IdUtils.dpToPx(12),IdUtils.dpToPx(12),IdUtils.dpToPx(12));
    }

}
