/*
 * Drives the main screen end to end under Robolectric. Each test signs up through TestSupport,
 * follows the video feed into JavaMainActivity and accepts the policy dialog before working the
 * home stranger card, gender filter, tabs, video lists, account actions or start-up checks. Server
 * data is seeded and read back through the FirebaseFirestore and FirebaseDatabase instances, so
 * assertions cover both the views and the stored documents. The helpers idle TestSupport after
 * each click, so that queued work has run before an assertion reads the screen.
 */
package com.ixreria.chat_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ixreria.chat_master.Activity.AddPrivateImages;
import com.ixreria.chat_master.Activity.ChatMessageActivity;
import com.ixreria.chat_master.Activity.EditProfileActivity;
import com.ixreria.chat_master.Activity.JavaMainActivity;
import com.ixreria.chat_master.Activity.LoginAccount;
import com.ixreria.chat_master.Activity.LoginActivityScreen;
import com.ixreria.chat_master.Activity.UserProfileView;
import com.ixreria.chat_master.Activity.VideoPlayFullScreen;
import com.ixreria.chat_master.Activity.VideoPlayScreen;
import com.ixreria.chat_master.Models.UserDataModel;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chat.ui.ChatTabsFragment;
import app.chat.ui.ProfileFragment;
import app.chat.ui.StrangerFragment;
import app.video.show.VideoListFragment;
import app.resources.UserSession;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void setUp() {
        // JUnit does not reset static fields between tests, so the static state in
        // StrangerFragment and JavaMainActivity is cleared here along with TestSupport; otherwise
        // the last snapshot, the open-profile flag and the config JSON would carry over into the
        // next test.
        TestSupport.reset();
        StrangerFragment.lastSnapshot = null;
        StrangerFragment.profileOpen = false;
        // Nulling the four config fields lets
        // startReadsRemoteConfigAndSavesOnlineStatusWhenUpToDate prove that opening the main
        // screen fills them again.
        JavaMainActivity.chatJson = JavaMainActivity.userJson = JavaMainActivity.adJson = JavaMainActivity.settingsJson = null;
    }

    /** Opens the feed the sign-up led to and taps start_chatting; returns the main screen with the policy accepted. */
    private static JavaMainActivity openMain(Intent feedIntent) {
        VideoPlayFullScreen feed = TestSupport.open(VideoPlayFullScreen.class, feedIntent);
        // The main screen is reached the way a user reaches it: start_chatting on the feed starts
        // it, and the intent the feed started is the one opened next.
        feed.findViewById(R.id.start_chatting).performClick();
        JavaMainActivity main = TestSupport.open(JavaMainActivity.class, shadowOf(feed).getNextStartedActivity());
        // The policy dialog shows over the main screen; accept is pressed, and idling afterwards
        // lets home load its first card.
        ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
        TestSupport.idle();
        return main;
    }

    /** Puts another user's profile into UserData, as the server holds it; extra pairs override fields. */
    private static void stranger(String uid, String gender, long secondsAgo, Object... more) {
        Map<String, Object> user = new HashMap<>();
        user.put("userId", uid);
        user.put("userName", uid);
        user.put("userGender", gender);
        user.put("userAge", 30);
        user.put("userImgList", Arrays.asList(uid + "_a.jpg", uid + "_b.jpg", uid + "_c.jpg"));
        user.put("hasUserAi", false);
        user.put("hasUserOnline", true);
        user.put("restrictNewUser", false);
        user.put("hasUserBlockedBySys", false);
        // secondsAgo moves userLastActiveTime back from now, so smaller values are newer: a
        // stranger 10 seconds old ranks before one that is 140 seconds old.
        user.put("userLastActiveTime", new Date(System.currentTimeMillis() - secondsAgo * 1000));
        // Extra arguments are read as key, value pairs that replace the defaults; an odd count
        // throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < more.length; i += 2) user.put((String) more[i], more[i + 1]);
        // set writes the whole document at UserData/uid, replacing any fields it held before.
        FirebaseFirestore.getInstance().collection("UserData").document(uid).set(user);
    }

    private static StrangerFragment home(JavaMainActivity main) {
        // The cast throws ClassCastException when another tab occupies fragment_container.
        return (StrangerFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String shown(StrangerFragment home) {
        // The label holds the name followed by the age in brackets, as in Fay(30), since
        // stranger() gives every user age 30.
        return ((TextView) home.getView().findViewById(R.id.user_name)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestSupport.idle();
    }

    private static DocumentReference ref(String path) {
        // The path is split on '/' into a collection and a document id, so only two-segment paths
        // such as UserData/Fay work; a path with no slash throws ArrayIndexOutOfBoundsException.
        return FirebaseFirestore.getInstance().collection(path.split("/")[0]).document(path.split("/")[1]);
    }

    private static DocumentSnapshot doc(String path) {
        // The result is read without waiting, so the get Task must already be complete;
        // Task.getResult throws IllegalStateException on an unfinished task.
        return ref(path).get().getResult();
    }

    private static ProfileFragment accountTab(JavaMainActivity main) {
        click(main, R.id.account_btn);
        // The account fragment is looked up by its tag accountFrag rather than by the container
        // id.
        return (ProfileFragment) main.getSupportFragmentManager().findFragmentByTag("accountFrag");
    }

    /** Taps the dialog's button with the given id. */
    private static void tapDialog(int id) {
        // Only the most recently shown dialog is searched, so a dialog opened earlier cannot be
        // reached here.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        TestSupport.idle();
    }

    @Test
    public void homeShowsOnlineStrangersNewestFirstWithBotsNowAndThen() {
        Intent feed = TestSupport.signUp("Robin");
        String me = FirebaseAuth.getInstance().getUid();
        // Fourteen valid strangers, S01 to S14, alternate Female and Male and are 10 to 140
        // seconds old, so newest first means S01, S02 and so on up to S14.
        for (int i = 1; i <= 14; i++) stranger(String.format("S%02d", i), i % 2 == 0 ? "Male" : "Female", i * 10);
        // These four are 15 to 18 seconds old, which is newer than S02, but each breaks one rule
        // of the feed (it blocked me, is offline, is a restricted new user or is banned), so any
        // of them shown would land between S01 and S02.
        stranger("blocker", "Male", 15, "blockedUserIds", Arrays.asList(me));
        stranger("offline", "Male", 16, "hasUserOnline", false);
        stranger("newbie", "Male", 17, "restrictNewUser", true);
        stranger("banned", "Male", 18, "hasUserBlockedBySys", true);
        StrangerFragment home = home(openMain(feed));

        // The first card plus 13 swipes gives 14 cards, fewer than the 14 strangers plus the bots,
        // so the bots must show up before the strangers run out.
        List<String> seen = new ArrayList<>(Arrays.asList(shown(home)));
        for (int i = 0; i < 13; i++) {
            click(home.getActivity(), R.id.nextStranger);
            seen.add(shown(home));
        }
        List<String> strangers = new ArrayList<>();
        int firstBot = -1;
        for (int i = 0; i < seen.size(); i++) {
            // A stranger's label starts with S and two digits, so its first three characters give
            // the uid; every other label must be a bot, Ava or Leo, with an age.
            if (seen.get(i).startsWith("S")) strangers.add(seen.get(i).substring(0, 3));
            else {
                assertTrue(seen.get(i), seen.get(i).matches("(Ava|Leo)\\(\\d+\\)"));
                if (firstBot < 0) firstBot = i;
            }
        }
        assertEquals("S01(30)", seen.get(0));
        // Strangers must come in order S01, S02 and so on, with none skipped or repeated, whatever
        // bots come between them.
        for (int i = 0; i < strangers.size(); i++) assertEquals(String.format("S%02d", i + 1), strangers.get(i));
        // bots come now and then among the strangers (at the latest on the 12th swipe), not only when strangers run out
        assertTrue(seen.toString(), firstBot > 0 && strangers.size() > firstBot);
        // The session's swipe count is expected to drop by two for every card shown, the first
        // card included: 14 cards give -28.
        assertEquals(-2L * seen.size(), new UserSession(home.getActivity()).getSwipeCount());

        // the carousel holds the photos with the first one again in the middle, and a thumbnail tap brings that photo to the middle
        click(home.getActivity(), R.id.nextStranger);
        while (!shown(home).startsWith("S")) click(home.getActivity(), R.id.nextStranger);
        // The loop above skips any bots, so the label now belongs to a stranger and its first
        // three characters are a uid.
        String uid = shown(home).substring(0, 3);
        // The three photos come with the first one repeated in front, so photo a also sits at
        // index 1, the center.
        assertEquals(Arrays.asList(uid + "_a.jpg", uid + "_a.jpg", uid + "_b.jpg", uid + "_c.jpg"), home.userImageList);
        assertEquals(1, home.layoutManager.getCenterItemPosition());
        // The first laid-out child is a thumbnail next to the center; one second of looper time
        // lets the scroll settle before the center is checked against the tapped position.
        View thumbnail = home.recyclerView.getChildAt(0);
        int tapped = home.layoutManager.getPosition(thumbnail);
        thumbnail.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(tapped, home.layoutManager.getCenterItemPosition());
    }

    @Test
    public void genderFilterPanelRebuildsTheQuery() {
        Intent feed = TestSupport.signUp("Robin");
        stranger("Fay", "Female", 10);
        stranger("Max", "Male", 20);
        stranger("Zoe", "Female", 30);
        JavaMainActivity main = openMain(feed);
        StrangerFragment home = home(main);
        // Fay is the newest at 10 seconds, so she shows first when no filter is set.
        assertEquals("Fay(30)", shown(home));

        filter(main, R.id.male_select, R.id.apply_filter);
        // Only Max is male, so the Male filter leaves him alone.
        assertEquals("Max(30)", shown(home));
        filter(main, R.id.female_select, R.id.cancel_filter);
        // Cancel discards the Female choice, and Max stays on screen.
        assertEquals("Max(30)", shown(home));
        filter(main, R.id.female_select, R.id.apply_filter);
        // Applying Female rebuilds the query from the start, so the newest woman, Fay, shows, and
        // the next swipe skips Max and reaches Zoe.
        assertEquals("Fay(30)", shown(home));
        click(main, R.id.nextStranger);
        assertEquals("Zoe(30)", shown(home));
        filter(main, R.id.both_gender_select, R.id.apply_filter);
        // Both genders restore the full list and start again from the newest, Fay.
        assertEquals("Fay(30)", shown(home));
    }

    /** Opens the filter panel, picks a gender and leaves by apply or cancel, waiting for the closing reveal. */
    private static void filter(JavaMainActivity main, int gender, int leave) {
        View panel = main.findViewById(R.id.more_options);
        click(main, R.id.filter_btn);
        assertEquals(View.VISIBLE, panel.getVisibility());
        click(main, gender);
        click(main, leave);
        // The panel is hidden only after delayed work on the main looper, so one second of looper
        // time runs before GONE is checked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void strangerPhotoOpensTheProfileAndChatButtonOpensTheChat() {
        Intent feed = TestSupport.signUp("Robin");
        stranger("Fay", "Female", 10);
        JavaMainActivity main = openMain(feed);

        click(main, R.id.user_img);
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(UserProfileView.class.getName(), profile.getComponent().getClassName());
        // The default of false makes a missing is_full_data extra fail the check.
        assertTrue(profile.getBooleanExtra("is_full_data", false));
        assertEquals("Fay", ((UserDataModel) profile.getSerializableExtra("usr_prof_data")).getUserId());

        // The chat intent carries the stranger under the key userData, which differs from the key
        // usr_prof_data used by the profile intent.
        click(main, R.id.chat_btn);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Fay", ((UserDataModel) chat.getSerializableExtra("userData")).getUserId());
    }

    @Test
    public void chatButtonWaitsWhileNoStrangerIsLoaded() {
        Intent feed = TestSupport.signUp("Robin");
        // Deleting the seeded bots aibot001 and aibot002 in a feed with no strangers leaves
        // nothing loaded when chat is tapped.
        ref("UserData/aibot001").delete();
        ref("UserData/aibot002").delete();
        JavaMainActivity main = openMain(feed);

        click(main, R.id.chat_btn);
        assertEquals("Please wait a moment", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null when nothing was started, so this proves the tap
        // opened no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aRestrictedNewUserWithNoStrangerOnlineGetsABotOnTheNextTap() {
        Intent feed = TestSupport.signUp("Robin");
        // the server keeps this new user out of the strangers list: the first query finds nobody
        Map<String, Object> restricted = new HashMap<>();
        restricted.put("restrictNewUser", true);
        // update merges restrictNewUser into the user's existing document and leaves the sign-up
        // fields in place.
        ref("UserData/" + FirebaseAuth.getInstance().getUid()).update(restricted);
        JavaMainActivity main = openMain(feed);
        click(main, R.id.nextStranger);
        // With no stranger found, the next tap must fall back to a bot named Ava or Leo.
        assertTrue(shown(home(main)), shown(home(main)).matches("(Ava|Leo)\\(\\d+\\)"));
    }

    @Test
    public void tabsSwapTheFragmentsAndHomeClearsTheBackStack() {
        JavaMainActivity main = openMain(TestSupport.signUp("Robin"));
        click(main, R.id.live_videos_chats);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ChatTabsFragment);
        assertFalse(main.onHomeScreen);
        ProfileFragment account = accountTab(main);
        assertEquals(account, main.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        // Each tab opened after home adds one back stack entry: chats and then account give two.
        assertEquals(2, main.getSupportFragmentManager().getBackStackEntryCount());

        click(main, R.id.home_btn);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof StrangerFragment);
        // Home pops the whole back stack and sets onHomeScreen again.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(main.onHomeScreen);

        click(main, R.id.live_videos_chats);
        main.onBackPressed();
        // Back from the chats tab returns to home and does not finish the activity.
        TestSupport.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof StrangerFragment);
        assertFalse(main.isFinishing());
        // home came back twice: the seed's two bots are still in its list once each
        assertEquals(2, home(main).botAiUsers.size());
        // On home with an empty back stack, back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theVideosTabListsVideosThatOpenAndShareAndTheOtherTabsLeaveIt() {
        JavaMainActivity main = openMain(TestSupport.signUp("Robin"));
        click(main, R.id.live_videos);
        RecyclerView list = main.findViewById(R.id.video_list);
        assertEquals(4, list.getAdapter().getItemCount()); // an ad slot, vid001, vid002, vid003
        // The home fragment must still be found by its tag home, or isAdded would throw
        // NullPointerException, but it must not be added while the videos tab shows.
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("home").isAdded());
        // RecyclerView creates rows only during layout, so the list is measured and laid out at
        // 1080 by 1920 pixels before a row is fetched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Position 2 is vid002, after the ad slot at 0 and vid001 at 1.
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        row.findViewById(R.id.share_btn).performClick();
        // Share starts a chooser, so the send intent is taken from its EXTRA_INTENT; its text must
        // end with the app's store link built from the package name.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + main.getPackageName()));
        row.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("danceVideos", open.getStringExtra("video_type"));
        // Opening the started intent shows that the tapped row and its danceVideos list lead to
        // vid002 itself.
        VideoPlayScreen video = TestSupport.open(VideoPlayScreen.class, open);
        assertEquals("vid002", video.video.getVideo_id());
        assertFalse(main.isFinishing());

        click(main, R.id.live_videos_chats);
        // Switching to chats removes the list from the view tree.
        assertNull(main.findViewById(R.id.video_list));
        click(main, R.id.live_videos);
        click(main, R.id.live_videos);
        main.onBackPressed();
        TestSupport.idle();
        // Two taps on videos and then a single back must reach home, so a repeated tap on the same
        // tab does not stack a second entry.
        assertNull(main.findViewById(R.id.video_list));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof StrangerFragment);
        assertTrue(main.onHomeScreen);
    }

    @Test
    public void eachVideoListKeepsItsOwnPlaylistAndSurvivesRecreation() {
        // Only the intent is reused: a second JavaMainActivity is built from it and driven through
        // setup.
        Intent intent = openMain(TestSupport.signUp("Robin")).getIntent();
        ActivityController<JavaMainActivity> main = Robolectric.buildActivity(JavaMainActivity.class, intent).setup();
        VideoListFragment dance = new VideoListFragment("danceVideos", "");
        // A second list is made right after the first, so if the playlist were shared between
        // instances the dance list would now show the wrong items; it still has to show its own
        // four.
        new VideoListFragment("otherVideos", ""); // a second list, as a pager makes its next page
        main.get().getFragmentManager().beginTransaction().replace(R.id.fragment_container, dance).commit();
        TestSupport.idle();
        assertEquals(4, ((RecyclerView) main.get().findViewById(R.id.video_list)).getAdapter().getItemCount());

        click(main.get(), R.id.live_videos);
        main.recreate(); // a rotation: the list is made again, and the main screen opens on home
        TestSupport.idle();
        // After recreation no video list is left, and home occupies the container.
        assertNull(main.get().findViewById(R.id.video_list));
        assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof StrangerFragment);
    }

    @Test
    public void accountTabShowsMyProfileAndOpensEditAndPrivateGallery() {
        JavaMainActivity main = openMain(TestSupport.signUp("Robin"));
        // what EditProfileActivity keeps after saving the profile
        UserSession.editor.putString("userKeyAbout", "Loves music").putString("userKeyIntrest", "Music,Travel").commit();
        // The account tab is opened after these preferences are written, so it reads them when it
        // is built.
        View tab = accountTab(main).getView();
        assertEquals("Robin", ((TextView) tab.findViewById(R.id.user_name)).getText().toString());
        assertEquals("Robin", ((TextView) tab.findViewById(R.id._user_name)).getText().toString());
        assertEquals(new UserSession(main).getGender(), ((TextView) tab.findViewById(R.id.user_gender)).getText().toString());
        // A fresh sign-up must show 10 gems.
        assertEquals("10", ((TextView) tab.findViewById(R.id.gems_number)).getText().toString());
        assertEquals("Loves music", ((TextView) tab.findViewById(R.id.about_user)).getText().toString());
        // The interests follow a fixed Searching friend entry, joined by a comma and three spaces.
        assertEquals("Searching friend,   Music,   Travel", ((TextView) tab.findViewById(R.id.usersIntrest)).getText().toString());
        assertNotNull(((android.widget.ImageView) tab.findViewById(R.id.userImg)).getDrawable());

        tab.findViewById(R.id.edit_btn).performClick();
        assertEquals(EditProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tab.findViewById(R.id.setUp_your_private_gallery).performClick();
        assertEquals(AddPrivateImages.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutSignsOutAndReturnsToSignUp() {
        JavaMainActivity main = openMain(TestSupport.signUp("Robin"));
        accountTab(main).getView().findViewById(R.id.logout_account).performClick();
        // A single submit must sign out of FirebaseAuth, clear the local session and start the
        // sign-up screen.
        tapDialog(R.id.submit);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(new UserSession(main).isLoggedIn());
        assertEquals(LoginActivityScreen.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteAccountMarksTheUserAndReturnsToSignUp() {
        JavaMainActivity main = openMain(TestSupport.signUp("Robin"));
        String me = FirebaseAuth.getInstance().getUid();
        accountTab(main).getView().findViewById(R.id.delete_account).performClick();
        tapDialog(R.id.submit);
        // The account is not erased: the UserData document remains, marked offline, restricted and
        // blocked, with a Date of deactivation.
        DocumentSnapshot user = doc("UserData/" + me);
        assertEquals(false, user.getBoolean("hasUserOnline"));
        assertEquals(true, user.getBoolean("restrictNewUser"));
        assertEquals(true, user.getBoolean("hasUserBlockedBySys"));
        assertTrue(user.getData().get("account_deactivation_time") instanceof Date);
        assertEquals("Your account deleted successfully", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(new UserSession(main).isLoggedIn());
        assertEquals(LoginActivityScreen.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Fills the backup dialog and submits it. */
    private static void backup(String email, String password) {
        // The latest dialog is filled each time, so a dialog left open after a failed submission
        // is filled again.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.user_email)).setText(email);
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        tapDialog(R.id.submit);
    }

    @Test
    public void backupWithEmailAndPasswordThenLogsInThroughLoginAccount() {
        JavaMainActivity main = openMain(TestSupport.signUp("Robin"));
        String me = FirebaseAuth.getInstance().getUid();
        Map<String, Object> taken = new HashMap<>();
        taken.put("userVerifyemail", "taken@mail.com");
        // An existing userAuth document keyed by the address makes that address count as taken.
        ref("userAuth/taken@mail.com").set(taken);
        View tab = accountTab(main).getView();

        tab.findViewById(R.id.backup_account_with_mail).performClick();
        // The inputs are tried in this order, each expected to fail its own check: mail format, a
        // password of at least six characters, then an address already taken, before a valid pair
        // succeeds.
        backup("a@b", "secret1");
        assertEquals("Type correct mail address", ShadowToast.getTextOfLatestToast());
        backup("robin@mail.com", "12345");
        assertEquals("Password at least 6 character", ShadowToast.getTextOfLatestToast());
        backup("taken@mail.com", "secret1");
        assertEquals("This mail id already registered", ShadowToast.getTextOfLatestToast());
        backup("robin@mail.com", "secret1");
        assertEquals("Your account backed up successfully with your email", ShadowToast.getTextOfLatestToast());
        // no password is kept as typed, neither the chosen one nor the guest's generated one
        Map<String, Object> saved = doc("userAuth/robin@mail.com").getData();
        assertFalse(saved.containsValue("secret1"));
        assertFalse(saved.containsValue(UserSession.preferences.getString("user_password", "")));
        tab.findViewById(R.id.backup_account_with_mail).performClick();
        // Once the account is backed up, a second attempt must be refused.
        assertEquals("Account is backed up already", ShadowToast.getTextOfLatestToast());

        tab.findViewById(R.id.logout_account).performClick();
        tapDialog(R.id.submit);
        // Logout leads to the sign-up screen, whose already_account link leads to LoginAccount.
        LoginActivityScreen signUp = TestSupport.open(LoginActivityScreen.class, shadowOf(main).getNextStartedActivity());
        click(signUp, R.id.already_account);
        LoginAccount login = TestSupport.open(LoginAccount.class, shadowOf(signUp).getNextStartedActivity());
        ((EditText) login.findViewById(R.id._user_email)).setText("robin@mail.com");
        ((EditText) login.findViewById(R.id.password)).setText("secret1");
        ((CheckBox) login.findViewById(R.id.agree_terms)).setChecked(true);
        // The terms box is checked before the tap, so login runs with the backed-up mail and
        // password.
        click(login, R.id.btnEnterIn);
        assertEquals(JavaMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Logging in with the backup must bring back the guest's uid and the name Robin rather
        // than make a new account.
        assertEquals(me, FirebaseAuth.getInstance().getUid());
        assertEquals("Robin", new UserSession(login).getUserName());
    }

    @Test
    public void startReadsRemoteConfigAndSavesOnlineStatusWhenUpToDate() {
        Intent feed = TestSupport.signUp("Robin");
        String me = FirebaseAuth.getInstance().getUid();
        Map<String, Object> offline = new HashMap<>();
        offline.put("hasUserOnline", false);
        // Marking the user offline beforehand lets the test see start-up write hasUserOnline back
        // to true.
        ref("UserData/" + me).update(offline);
        JavaMainActivity main = openMain(feed);
        // setUp cleared all four config fields, so non-null values show that start-up filled each
        // of them.
        assertNotNull(JavaMainActivity.chatJson);
        assertNotNull(JavaMainActivity.userJson);
        assertNotNull(JavaMainActivity.adJson);
        assertNotNull(JavaMainActivity.settingsJson);
        assertEquals(true, doc("UserData/" + me).getBoolean("hasUserOnline"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void outdatedAppSendsTheUserToTheStore() {
        Intent feed = TestSupport.signUp("Robin");
        Map<String, Object> version = new HashMap<>();
        version.put("live_version", 17L);
        version.put("need_update", true);
        // app_version is written to the realtime database with need_update set, which start-up
        // must act on before home is used.
        FirebaseDatabase.getInstance().getReference("app_version").setValue(version);
        JavaMainActivity main = openMain(feed);
        // The started intent is an ACTION_VIEW to the store, and the main screen finishes.
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        assertTrue(main.isFinishing());
    }
}
