/*
 * Robolectric tests that sign up, open the video feed screen and drive it through its views, its
 * player field and the main looper. They cover play order, skipping, the next button, the policy
 * and rate-us dialogs, ads and the premium flag. Before each test, TestSupport state is reset and
 * the static localAds is cleared, since a static value would otherwise carry over from an earlier
 * test. After each action the tests call TestSupport.idle so posted work finishes before they
 * assert.
 */
package com.ixreria.chat_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ixreria.chat_master.Activity.JavaMainActivity;
import com.ixreria.chat_master.Activity.LoginActivityScreen;
import com.ixreria.chat_master.Activity.SubscriptionScreen;
import com.ixreria.chat_master.Activity.VideoPlayFullScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {
    @Before
    public void setUp() {
        TestSupport.reset();
        VideoPlayFullScreen.localAds = null;
    }

    /** Signs up and opens the screen sign-up leads to (the feed). */
    private static VideoPlayFullScreen feed() {
        return TestSupport.open(VideoPlayFullScreen.class, TestSupport.signUp("Robin"));
    }

    /** The server's feed list, as the feed reads it. */
    private static void serverList(String... ids) {
        // Writes the list into the document the feed reads, then idles so the write settles before
        // the screen opens. Tests that skip this get the seed list, vid001 through vid006, as the
        // wrap test shows.
        FirebaseFirestore.getInstance().collection("fullVideoCollcetion").document("danceVideos")
                .set(Collections.singletonMap("video_list", Arrays.asList(ids)));
        TestSupport.idle();
    }

    private static String playing(VideoPlayFullScreen screen) {
        // Casts the screen's player to the test player type to read which video id it was last
        // given.
        return ((YouTubePlayerView.Player) screen.youTubePlayer).getVideoId();
    }

    private static void next(VideoPlayFullScreen screen, int times) {
        for (int i = 0; i < times; i++) {
            screen.findViewById(R.id.next_btn).performClick();
            // Idling after each tap lets that step's posted work finish before the next tap.
            TestSupport.idle();
        }
    }

    @Test
    public void feedPlaysTheSeedListAndMovesOnWhenAVideoEnds() {
        VideoPlayFullScreen screen = feed();
        assertEquals("vid001", playing(screen));
        // The progress bar is expected to be hidden once the first video is loaded.
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
        ((YouTubePlayerView.Player) screen.youTubePlayer).endVideo();
        TestSupport.idle();
        assertEquals("vid002", playing(screen));
    }

    @Test
    public void aVideoThatFailsIsSkipped() {
        // The empty id fails, so when vid001 ends the feed skips the empty id and plays vid003.
        serverList("vid001", "", "vid003");
        VideoPlayFullScreen screen = feed();
        ((YouTubePlayerView.Player) screen.youTubePlayer).endVideo();
        TestSupport.idle();
        assertEquals("vid003", playing(screen));
    }

    @Test
    public void nextButtonStepsThroughTheListAndWrapsToTheFirst() {
        VideoPlayFullScreen screen = feed();
        StringBuilder seen = new StringBuilder(playing(screen));
        // Six taps on the six-item seed list visit vid002 through vid006, and the sixth tap wraps
        // back to vid001.
        for (int i = 0; i < 6; i++) {
            next(screen, 1);
            seen.append(' ').append(playing(screen));
        }
        assertEquals("vid001 vid002 vid003 vid004 vid005 vid006 vid001", seen.toString());
    }

    @Test
    public void nextTappedBeforeThePlayerIsReadyPlaysTheChosenVideo() {
        // Only create() runs, not setup(). Pumping one task at a time stops as soon as the
        // listener exists, so the tap lands before the player is ready.
        VideoPlayFullScreen screen = Robolectric.buildActivity(VideoPlayFullScreen.class, TestSupport.signUp("Robin")).create().get();
        while (screen.onInitializedListener == null) shadowOf(Looper.getMainLooper()).runOneTask(); // the player still starting
        next(screen, 1);
        assertEquals("vid002", playing(screen));
    }

    @Test
    public void nextWithAnEmptyListStaysPut() {
        serverList();
        VideoPlayFullScreen screen = feed();
        next(screen, 1);
        // With no ids, a tap must not create or load a player.
        assertNull(screen.youTubePlayer);
    }

    @Test
    public void aFeedClosedOtherThanByBackStopsItsAdTimer() {
        ActivityController<VideoPlayFullScreen> feed = Robolectric.buildActivity(VideoPlayFullScreen.class, TestSupport.signUp("Robin")).setup();
        TestSupport.idle();
        // The screen is closed through the lifecycle rather than back. Running the looper a minute
        // ahead then checks that the timer does not show an interstitial.
        feed.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(feed.get().startAppShown);
    }

    @Test
    public void rateUsOpensEverySixthVideoUntilTheUserRates() {
        VideoPlayFullScreen screen = feed(); // the seed list
        Dialog policy = ShadowDialog.getLatestDialog();
        // Four taps reach vid005, the fifth video, and no new dialog appears. The fifth tap
        // reaches vid006, the sixth video, and the rate-us dialog opens.
        next(screen, 4);
        assertSame(policy, ShadowDialog.getLatestDialog());
        next(screen, 1);
        assertEquals("vid006", playing(screen));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertNotSame(policy, rate);
        assertTrue(rate.isShowing());
        // Back must not dismiss the dialog; only not_now closes it.
        rate.onBackPressed();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.not_now).performClick();
        assertFalse(rate.isShowing());

        // Six more taps wrap back to vid006, the twelfth video, so a new rate-us dialog appears.
        next(screen, 6);
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(rate, again);
        ((RatingBar) again.findViewById(R.id.user_rating)).setRating(5);
        again.findViewById(R.id.submit_rating).performClick();
        assertFalse(again.isShowing());
        // Submitting a rating opens a VIEW intent whose data ends with the app's package name.
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith(screen.getPackageName()));

        // Twelve further taps pass two more sixth-video points, but after a rating no new dialog
        // appears.
        next(screen, 12);
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void policyDialogShowsOnTheFirstRunOnlyAndCannotBeCancelled() {
        feed();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        policy.onBackPressed();
        assertTrue(policy.isShowing());
        policy.findViewById(R.id.accept).performClick();
        assertFalse(policy.isShowing());

        // On a later launch the launcher screen goes straight to the feed. Reopening the feed must
        // show no new policy dialog.
        LoginActivityScreen launcher = TestSupport.open(LoginActivityScreen.class, null);
        Intent home = shadowOf(launcher).getNextStartedActivity();
        assertEquals(VideoPlayFullScreen.class.getName(), home.getComponent().getClassName());
        TestSupport.open(VideoPlayFullScreen.class, home);
        assertSame(policy, ShadowDialog.getLatestDialog());
    }

    @Test
    public void houseAdOpensItsDestination() {
        VideoPlayFullScreen screen = feed();
        // The house ad image must be loaded before it is tapped. The tap then opens a VIEW intent
        // for the ad's destination.
        assertNotNull(((ImageView) screen.findViewById(R.id.local_ads)).getDrawable());
        screen.findViewById(R.id.local_ads).performClick();
        Intent ad = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        assertEquals("https://example.com/", ad.getDataString());
    }

    @Test
    public void interstitialsReachTheAdNetworksEveryFourthVideoAndOnTheTimer() {
        VideoPlayFullScreen screen = feed();
        // A free user gets one banner view in each ad container and no hide_ads control.
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.banner_ad_container)).getChildCount());
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.inmobi_banner)).getChildCount());
        assertEquals(View.GONE, screen.findViewById(R.id.hide_ads).getVisibility());
        // Two taps reach vid003, the third video, with no interstitial; the next tap reaches
        // vid004, the fourth, and one is shown. After a minute on the looper the flag reads false
        // again.
        next(screen, 2);
        assertFalse(screen.startAppShown);
        next(screen, 1);
        assertTrue(screen.startAppShown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(screen.startAppShown);
    }

    @Test
    public void premiumUserGetsNoInterstitialsAndSeesHideAds() {
        Intent home = TestSupport.signUp("Robin");
        // The subscribed flag is committed synchronously before the screen opens, so the screen
        // sees it when it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE).edit()
                .putBoolean("isUserSubscribed", true).commit();
        VideoPlayFullScreen screen = TestSupport.open(VideoPlayFullScreen.class, home);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.hide_ads).getVisibility());
        // Three taps reach the fourth video and four minutes pass, yet a premium user never gets
        // an interstitial.
        next(screen, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertFalse(screen.startAppShown);
    }

    @Test
    public void premiumOpensSubscriptionsAndStartChattingOpensTheChatHub() {
        VideoPlayFullScreen screen = feed();
        screen.findViewById(R.id.premium).performClick();
        Intent subs = shadowOf(screen).getNextStartedActivity();
        assertEquals(SubscriptionScreen.class.getName(), subs.getComponent().getClassName());
        // The extra tells the subscription screen that it was opened from the feed.
        assertTrue(subs.getBooleanExtra("from_full_screen", false));
        screen.findViewById(R.id.start_chatting).performClick();
        assertEquals(JavaMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Opening the chat hub also finishes the feed.
        assertTrue(screen.isFinishing());
    }
}
