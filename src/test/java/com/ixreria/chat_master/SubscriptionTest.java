/*
 * Robolectric tests of the subscription screen, reached from the video feed's premium button or a
 * chat's crown button. They check the auto-advancing feature pager, where back leads for each
 * entry point, and that plan rows appear only after a billing client answers the screen's sku
 * query. They also check what a failed or a verified purchase leaves in the session, the gem
 * balance and the realtime database's userCurrency node. Store is a BillingClient whose one
 * answering query is the sku-details query, and supplyPlans installs it on an open screen and
 * replays that query. userCurrency reads a single child synchronously by draining the main looper.
 */
package com.ixreria.chat_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ixreria.chat_master.Activity.CallingActivity;
import com.ixreria.chat_master.Activity.ChatMessageActivity;
import com.ixreria.chat_master.Activity.JavaMainActivity;
import com.ixreria.chat_master.Activity.SubscriptionScreen;
import com.ixreria.chat_master.Activity.VideoPlayFullScreen;
import com.ixreria.chat_master.Models.UserDataModel;
import com.rd.PageIndicatorView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.billing.Purchase;
import app.resources.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The 1400dp height qualifier gives the activity a tall window; text() looks rows up with
 * findViewHolderForAdapterPosition, which only returns holders that have been laid out and bound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class SubscriptionTest {
    @Before
    public void setUp() {
        // Firebase instances are reached through static getInstance calls, so without this reset
        // one test's signed-up user and database writes would carry into the next.
        TestSupport.reset();
    }

    /** Signs up, then the feed's premium button. */
    private static SubscriptionScreen openFromFeed() {
        VideoPlayFullScreen feed = TestSupport.open(VideoPlayFullScreen.class, TestSupport.signUp("Robin"));
        // The click only records the started intent; the subscription screen is opened by hand
        // from that intent on the next line.
        feed.findViewById(R.id.premium).performClick();
        // Opening from the feed's own intent means the screen receives whatever extras the feed
        // put there, and the back-button tests show the destination differs by entry point.
        return TestSupport.open(SubscriptionScreen.class, shadowOf(feed).getNextStartedActivity());
    }

    /** A Play Store answering the plan query with one subscription per asked sku, priced $1.99, $2.99, ... */
    private static final class Store extends BillingClient {
        /**
         * Appended to on every query and never cleared, so a second query would re-answer the
         * earlier skus as well and keep numbering prices by position.
         */
        final List<String> asked = new ArrayList<>();
        /**
         * The sku type from the most recent query, compared with "subs" in
         * plansComeOnlyFromTheStore.
         */
        String type;

        @Override public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            type = params.getSkuType();
            asked.addAll(params.getSkusList());
            List<SkuDetails> answer = new ArrayList<>();
            try {
                // Prices follow list position: for skus sub_1..sub_4, i = 1 gives "$2.99" and the
                // concatenation (i + 1) + "990000" yields 2990000 micros.
                for (int i = 0; i < asked.size(); i++)
                    answer.add(new SkuDetails("{\"productId\":\"" + asked.get(i) + "\",\"type\":\"subs\",\"price\":\"$" + (i + 1)
                            + ".99\",\"price_amount_micros\":" + (i + 1) + "990000,\"price_currency_code\":\"USD\",\"title\":\"VIP\"}"));
            } catch (org.json.JSONException e) {
                // The override cannot declare the checked JSONException, so a malformed detail
                // string fails the test as an AssertionError.
                throw new AssertionError(e);
            }
            // The listener is called synchronously, so the rows' data is delivered before
            // querySkuDetailsAsync returns; only the UI work it posts still needs the idle in
            // supplyPlans.
            listener.onSkuDetailsResponse(BillingResult.newBuilder().setResponseCode(0).build(), answer);
        }

        /**
         * Reports itself connected and ready so screen code that checks the client's state goes on
         * to query.
         */
        @Override public int getConnectionState() { return 2; }
        @Override public boolean isReady() { return true; }
        /**
         * Every other store operation except endConnection throws UnsupportedOperationException,
         * so a test that reaches one fails at that call.
         */
        @Override public BillingResult isFeatureSupported(String s) { throw new UnsupportedOperationException(); }
        @Override public BillingResult launchBillingFlow(Activity a, BillingFlowParams p) { throw new UnsupportedOperationException(); }
        @Override public com.android.billingclient.api.Purchase.PurchasesResult queryPurchases(String s) { throw new UnsupportedOperationException(); }
        @Override public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) { throw new UnsupportedOperationException(); }
        @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) { throw new UnsupportedOperationException(); }
        /**
         * A no-op, so the screen can end the connection during teardown without failing the test.
         */
        @Override public void endConnection() { }
        @Override public void launchPriceChangeConfirmationFlow(Activity a, PriceChangeFlowParams p, PriceChangeConfirmationListener l) { throw new UnsupportedOperationException(); }
        @Override public void queryPurchaseHistoryAsync(String s, PurchaseHistoryResponseListener l) { throw new UnsupportedOperationException(); }
        @Override public void queryPurchasesAsync(String s, PurchasesResponseListener l) { throw new UnsupportedOperationException(); }
        @Override public void startConnection(BillingClientStateListener l) { throw new UnsupportedOperationException(); }
    }

    /** The store answers the plan query the screen makes once its billing client is set up. */
    private static Store supplyPlans(SubscriptionScreen s) {
        Store store = new Store();
        // The field must be replaced before the query runs; otherwise queryPurchases would use the
        // screen's own client, which fails to set up under the test runner.
        s.billingClient = store;
        SubscriptionScreen.queryPurchases(s);
        // Drains the main looper so the adapter update posted from the response is bound before
        // rows are read.
        TestSupport.idle();
        return store;
    }

    private static String text(SubscriptionScreen s, int row, int id) {
        // Throws a NullPointerException if the row has no bound holder, for example when the plans
        // were never supplied.
        View item = s.recyclerView.findViewHolderForAdapterPosition(row).itemView;
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static Object userCurrency(String field) {
        // A one-slot array because the anonymous listener may only capture effectively final
        // locals.
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference().child("userCurrency").child(new UserSession(RuntimeEnvironment.getApplication()).getUserId())
                .child(field).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override public void onDataChange(DataSnapshot snapshot) { value[0] = snapshot.getValue(); }
                    // On cancellation the slot stays null, which callers cannot tell apart from a
                    // missing child.
                    @Override public void onCancelled(DatabaseError error) { }
                });
        // The value is only there if the listener has run by the time the looper is idle;
        // otherwise null is returned.
        TestSupport.idle();
        return value[0];
    }

    private static long waitForPage(SubscriptionScreen s, int page) throws Exception {
        // Waits on the real clock for up to 30 s, sleeping 50 ms and draining the looper on each
        // pass so posted page turns run; on timeout the assertion reports the page actually shown.
        long end = System.currentTimeMillis() + 30000;
        while (s.viewPager.getCurrentItem() != page && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            TestSupport.idle();
        }
        assertEquals(page, s.viewPager.getCurrentItem());
        // PageIndicatorView keeps its selected dot in a private field, read reflectively to check
        // the indicator follows the pager.
        Field selection = PageIndicatorView.class.getDeclaredField("selection");
        selection.setAccessible(true);
        assertEquals(page, selection.getInt(s.pageIndicator));
        // Returns the time the page was first seen, which callers use to measure the gap between
        // turns.
        return System.currentTimeMillis();
    }

    @Test
    public void featurePagesTurnEveryFourSecondsAndBackFromTheFeedGoesToTheMainScreen() throws Exception {
        // Taken before sign-up, so the 4000 ms bound below also covers setup time and only rules
        // out an early first turn.
        long opened = System.currentTimeMillis();
        SubscriptionScreen s = openFromFeed();
        assertEquals(7, s.viewPager.getAdapter().getCount());
        waitForPage(s, 0);
        long first = waitForPage(s, 1);
        // Page 1 may not appear until at least 4 s after the test started.
        assertTrue(first - opened >= 4000);
        // The bound between pages 1 and 2 is 3500 ms rather than 4000 because `first` may itself
        // have been recorded up to one polling pass late.
        assertTrue(waitForPage(s, 2) - first >= 3500);

        s.findViewById(R.id.go_back).performClick();
        // Opened from the feed, back starts the main screen rather than merely finishing.
        assertEquals(JavaMainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void featurePagesComeBackWhenTheScreenIsMadeAgain() {
        VideoPlayFullScreen feed = TestSupport.open(VideoPlayFullScreen.class, TestSupport.signUp("Robin"));
        feed.findViewById(R.id.premium).performClick();
        ActivityController<SubscriptionScreen> c = Robolectric.buildActivity(SubscriptionScreen.class, shadowOf(feed).getNextStartedActivity()).setup();
        // Recreating the activity, as a configuration change does, must rebuild the pager so a
        // feature page's text is present again.
        c.recreate();
        TestSupport.idle();
        // Searches the new instance's pager, reached through c.get(), not the destroyed one's.
        assertEquals("Chat with your partner unlimited without any interruption",
                ((TextView) c.get().viewPager.findViewById(R.id.info_text)).getText().toString());
    }

    /** A conversation with a partner, as the home screen opens it. */
    private static ChatMessageActivity openChat() {
        UserDataModel partner = new UserDataModel();
        // Only these four fields are set; whatever else the chat screen reads from the model keeps
        // its default.
        partner.userId = "partner1";
        partner.userName = "Ava";
        partner.userGender = "Female";
        partner.userDeviceId = "device02";
        return TestSupport.open(ChatMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatMessageActivity.class).putExtra("userData", partner));
    }

    @Test
    public void backFromAChatClosesTheScreen() {
        TestSupport.signUp("Robin");
        ChatMessageActivity chat = openChat();
        chat.findViewById(R.id.crown).performClick();
        // The crown click starts the subscription screen, whose intent then comes from the chat
        // rather than the feed.
        SubscriptionScreen s = TestSupport.open(SubscriptionScreen.class, shadowOf(chat).getNextStartedActivity());

        s.findViewById(R.id.go_back).performClick();
        // Opened from a chat, back just finishes the screen and starts nothing, in contrast to the
        // feed case.
        assertTrue(s.isFinishing());
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void plansComeOnlyFromTheStore() {
        SubscriptionScreen s = openFromFeed();
        // Without a replaced client, billing setup fails and an alert dialog carries both the
        // setup error and the unavailability reason.
        assertTrue(dialogMessage().contains("Problem setting up in-app billing"));
        assertTrue(dialogMessage().contains("Billing Unavailable"));
        assertEquals(0, s.recyclerView.getAdapter().getItemCount());

        Store store = supplyPlans(s);
        // The screen asks for exactly these four skus, in this order, as subscriptions.
        assertEquals(Arrays.asList("sub_1", "sub_2", "sub_3", "sub_4"), store.asked);
        assertEquals("subs", store.type);
        assertEquals(4, s.recyclerView.getAdapter().getItemCount());
        // Gem bonus per plan by row position; row 1 (sub_2) grants 1500, the amount the purchase
        // test adds.
        String[] gems = {"300", "1500", "8000", "20000"};
        for (int i = 0; i < 4; i++) {
            // Row i shows the price the store gave the i-th asked sku: row 0 "$1.99" through row 3
            // "$4.99".
            assertEquals("$" + (i + 1) + ".99", text(s, i, R.id.subs_amount));
            assertEquals("Free " + gems[i], text(s, i, R.id.free_amount_gems));
            assertEquals("Subscribe", text(s, i, R.id.subscribe_btn_text));
        }
    }

    @Test
    public void buyingWithoutAStoreEndsUnpaid() {
        SubscriptionScreen s = openFromFeed();
        supplyPlans(s);
        // Clicking a plan row starts a purchase, which here does not go through the Store fake.
        s.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestSupport.idle();

        assertTrue(dialogMessage().contains("Error purchasing"));
        // The progress dialog shown for the purchase must be dismissed even when the purchase
        // fails.
        assertFalse(s.progressDialog.isShowing());
        assertFalse(s.subscribed);
        assertFalse(new UserSession(s).isSubscribed());
        assertEquals("Subscribe", text(s, 1, R.id.subscribe_btn_text));
        // The balance stays at the 10 gems a new sign-up has, and no currency amount is written.
        assertEquals(10, new UserSession(s).getGems());
        assertNull(userCurrency("currencyAmount"));
    }

    @Test
    public void aVerifiedPurchaseMarksThePlanAddsGemsAndRecordsTheCurrency() throws Exception {
        SubscriptionScreen s = openFromFeed();
        supplyPlans(s);
        // Seeds an existing balance of 200 so the test can check the purchase adds to it instead
        // of overwriting it.
        FirebaseDatabase.getInstance().getReference().child("userCurrency").child(s.session.getUserId()).child("currencyAmount").setValue(200L);
        TestSupport.idle();

        // the store's answer after the signature check: a monthly plan bought
        s.purchaseListener.onPurchaseFinished(new app.billing.BillingResult(0, "Success"), new Purchase("subs",
                "{\"orderId\":\"GPA.1\",\"productId\":\"sub_2\",\"purchaseTime\":1600000000000,\"purchaseState\":0,\"purchaseToken\":\"tok\"}", "sig"));
        // Lets the listener's database writes, UI updates and toast run before the assertions.
        TestSupport.idle();

        assertTrue(s.subscribed);
        // Only the bought plan's row, sub_2 at position 1, switches to "Active".
        assertEquals("Active", text(s, 1, R.id.subscribe_btn_text));
        assertEquals("Subscribe", text(s, 0, R.id.subscribe_btn_text));
        assertEquals(10 + 1500, new UserSession(s).getGems());
        // 200 seeded + 1500 for sub_2 = 1700 in the database, while the session's balance becomes
        // 10 + 1500.
        assertEquals(1700L, ((Number) userCurrency("currencyAmount")).longValue());
        assertEquals("sub_2", userCurrency("productId"));
        // The recorded price comes from the store's sku details, not from the purchase JSON, which
        // has none.
        assertEquals("$2.99", userCurrency("price"));
        assertEquals("GPA.1", userCurrency("orderId"));
        assertEquals("Thanks for subscribing Us.", ShadowToast.getTextOfLatestToast());

        // the session holds the subscription: the feed hides its ads and the chat's call button opens the call
        VideoPlayFullScreen feed = TestSupport.open(VideoPlayFullScreen.class, new Intent(RuntimeEnvironment.getApplication(), VideoPlayFullScreen.class));
        // The subscription is read from the session by a freshly opened feed, so it has to have
        // been stored there, not only in the screen's field.
        assertEquals(View.VISIBLE, feed.findViewById(R.id.hide_ads).getVisibility());
        ChatMessageActivity chat = openChat();
        chat.findViewById(R.id.call).performClick();
        // With the subscription in the session, the chat's call button starts the call screen.
        assertEquals(CallingActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }
}
