/*
 * Robolectric tests that drive the main screen's three list tabs (chats, blocked users and
 * connections) against documents written straight into Firestore, and then read back the rows the
 * screen shows. setUp signs a user up and follows the video feed's start-chatting button to the
 * intent for JavaMainActivity, but only builds its controller, so each test can seed data first.
 * openTab sets the screen up on its first call and after that switches tabs by clicking them. The
 * private helpers write rows the way the conversation screen or a server would, while list and
 * column lay the RecyclerView out at a fixed size before reading one TextView per visible child.
 * TestSupport.idle follows each write or click so that listeners and tasks have run before
 * anything is asserted.
 */
package com.ixreria.chat_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.ixreria.chat_master.Activity.ChatMessageActivity;
import com.ixreria.chat_master.Activity.JavaMainActivity;
import com.ixreria.chat_master.Activity.UserProfileView;
import com.ixreria.chat_master.Activity.VideoPlayFullScreen;
import com.ixreria.chat_master.Models.UserDataModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chat.adapter.FriendViewHolder;
import app.chat.list.BlockedUsersFragment;
import app.chat.list.ChatListFragment;
import app.resources.TimeFormatter;
import app.resources.UserSession;
import b.w.t;

@RunWith(RobolectricTestRunner.class)
public class ChatListsTest {
    /**
     * Application context, used for every UserSession read and handed to t.chatList.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Id of the signed-up user; every seeded document is stored under it or points at it.
     */
    private String me;
    /**
     * Built in setUp but not created; the first openTab call runs setup, so data seeded before
     * that is already present when the tabs first load.
     */
    private ActivityController<JavaMainActivity> main;
    /**
     * Null until openTab first runs, and used there as the sign that the main screen has been set
     * up.
     */
    private ViewPager pager;

    @Before
    public void setUp() {
        TestSupport.reset();
        Intent feed = TestSupport.signUp("Robin");
        // Read only after sign-up, so it is the new account's id.
        me = new UserSession(ctx).getUserId();
        VideoPlayFullScreen screen = TestSupport.open(VideoPlayFullScreen.class, feed);
        screen.findViewById(R.id.start_chatting).performClick();
        // The start-chatting click must have started JavaMainActivity; its intent is reused so the
        // main screen gets the same extras it would get in the app.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(JavaMainActivity.class.getName(), next.getComponent().getClassName());
        main = Robolectric.buildActivity(JavaMainActivity.class, next);
    }

    @Test
    public void chatsShowNewestFirstFollowNewMessagesRefreshAndPage() {
        // Ann's row is 180 minutes old and Bob's is 120, so Bob is newest and comes first, and
        // Ann's padded text is shown trimmed. Her time is the returned Date formatted by
        // TimeFormatter, and her row is index 1.
        Date annTime = chatRow("ann", "Ann", "  See you  ", 180, false);
        chatRow("bob", "Bob", "Hi there", 120, true);
        Fragment chats = openTab(0);
        RecyclerView list = list(chats);
        assertEquals(Arrays.asList("Bob", "Ann"), column(list, R.id._user_name));
        assertEquals(Arrays.asList("Hi there", "See you"), column(list, R.id._last_msg));
        assertEquals(TimeFormatter.formatTime(annTime.getTime()), column(list, R.id._time_txt).get(1).trim());
        // The empty notice stays hidden because the list has rows.
        assertEquals(View.GONE, chats.getView().findViewById(R.id.data_not_found).getVisibility());

        // a new message from Ann, written as the conversation screen writes it, moves her row to the top
        Map<String, Object> last = new HashMap<>();
        last.put("hasNewMsg", true);
        last.put("lastMsgContent", "Hello again");
        last.put("lastMsgTimeStamp", com.google.firebase.firestore.FieldValue.serverTimestamp());
        // A merge write touches only these three fields and leaves name, image and sender as
        // chatRow wrote them; the server timestamp makes the row newest, so Ann moves above Bob
        // and her time reads "Just now".
        t.chatList(ctx, me).document("ann").set(last, SetOptions.merge());
        TestSupport.idle();
        assertEquals(Arrays.asList("Ann", "Bob"), column(list(chats), R.id._user_name));
        assertEquals("Hello again", column(list(chats), R.id._last_msg).get(0));
        assertEquals("Just now", column(list(chats), R.id._time_txt).get(0).trim());

        // a new conversation is appended live; pull to refresh reloads the list in order
        chatRow("cid", "Cid", "Yo", 1, false);
        TestSupport.idle();
        // Cid's row, one minute old, is appended at the end by the live listener rather than
        // sorted in; after onRefresh the reload orders by time: Ann (now), Cid (1 minute), Bob
        // (120 minutes).
        assertEquals(Arrays.asList("Ann", "Bob", "Cid"), column(list(chats), R.id._user_name));
        ((ChatListFragment) chats).onRefresh();
        TestSupport.idle();
        assertEquals(Arrays.asList("Ann", "Cid", "Bob"), column(list(chats), R.id._user_name));

        // 35 conversations: a page holds 30, scrolling to the end loads the rest
        for (int i = 0; i < 32; i++) chatRow("p" + (100 + i), "P" + i, "m", 300 + i, false);
        TestSupport.idle();
        ((ChatListFragment) chats).onRefresh();
        TestSupport.idle();
        // The 32 new rows, 300 to 331 minutes old, plus Ann, Bob and Cid make 35; after a refresh
        // the first page holds 30. The count is read from the adapter because column sees only the
        // children that fit in 800 pixels.
        assertEquals(30, list(chats).getAdapter().getItemCount());
        // Scrolling far past the end reaches the last row and loads the next page: 30 + 5 = 35.
        list(chats).scrollBy(0, 100000);
        TestSupport.idle();
        assertEquals(35, list(chats).getAdapter().getItemCount());
    }

    @Test
    public void tappingARowOpensTheConversationAndThePhotoTheProfile() {
        chatRow("ann", "Ann", "See you", 5, false);
        RecyclerView list = list(openTab(0));
        // list lays the view out first so the holder at position 0 exists; the row click and the
        // photo click are separate targets inside that row.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        // assertOpened consumes the next started intent, so each click is checked before the next
        // click is made.
        assertOpened(ChatMessageActivity.class, "ann", "isDetailAvailable");
        row.findViewById(R.id._user_image).performClick();
        assertOpened(UserProfileView.class, "ann", "is_full_data");
    }

    @Test
    public void blockedUsersCanBeMessagedOrUnblockedOnBothSides() {
        // Zed was last active 10 minutes ago and Botty 20, and only Botty is an AI user; the tab
        // lists Zed first.
        blocked("zed", "Zed", false, 10);
        blocked("bot", "Botty", true, 20);
        Fragment tab = openTab(1);
        assertEquals(Arrays.asList("Zed", "Botty"), column(list(tab), R.id._user_name));

        // tapRow asserts that a dialog is showing and returns it; the dialog names the tapped
        // user, and cancel must close it.
        Dialog dialog = tapRow(tab, 0);
        assertEquals("Zed", ((TextView) dialog.findViewById(R.id.user_name)).getText().toString());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());

        dialog = tapRow(tab, 0);
        // Messaging from the dialog closes it and opens the conversation with the whole
        // UserDataModel under "userData", not only the id.
        dialog.findViewById(R.id.message_user).performClick();
        assertFalse(dialog.isShowing());
        Intent chat = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ChatMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("zed", ((UserDataModel) chat.getSerializableExtra("userData")).getUserId());

        // Unblocking has to undo all three records that blocked wrote: Zed's entry for me, my
        // entry for Zed, and my blockUsers document. The row leaves the list and Botty remains.
        tapRow(tab, 0).findViewById(R.id.unblock_user).performClick();
        TestSupport.idle();
        assertEquals("Zed unblocked successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Botty"), column(list(tab), R.id._user_name));
        assertFalse(user("zed").getBlockedUserIds().contains(me));
        assertFalse(user(me).getBlockedUserIds().contains("zed"));
        assertFalse(FirebaseFirestore.getInstance().collection("UserData").document(me).collection("blockUsers").document("zed").get().getResult().exists());

        // unblocking an AI user also records this device in its deactivateAiForUsersDevId
        tapRow(tab, 0).findViewById(R.id.unblock_user).performClick();
        TestSupport.idle();
        assertEquals("Botty unblocked AI successfully", ShadowToast.getTextOfLatestToast());
        // The device id added is this session's, read from UserSession.
        assertTrue(user("bot").getDeactivateAiForUsersDevId().contains(new UserSession(ctx).getDeviceId()));
        // Both blocked rows are gone, so the adapter is empty.
        assertEquals(0, list(tab).getAdapter().getItemCount());
        // blocked again later, the user is listed again
        blocked("zed", "Zed", false, 5);
        TestSupport.idle();
        // The new blockUsers document reaches the tab live, without a refresh.
        assertEquals(Arrays.asList("Zed"), column(list(tab), R.id._user_name));
    }

    @Test
    public void connectionsShowNewestFirstAndOpenTheConversation() throws Exception {
        // Fay was added 50 minutes ago and Gus 10; friendAddedTimestamp is the only time friend
        // writes, and Gus is listed first.
        friend("fay", "Fay", 50);
        friend("gus", "Gus", 10);
        Fragment tab = openTab(2);
        assertEquals(Arrays.asList("Gus", "Fay"), column(list(tab), R.id._user_name));
        // a friend with one photo shows it
        assertEquals("/User_original_images/gus.jpg", ProfilesTest.shownImage(((FriendViewHolder) list(tab).findViewHolderForAdapterPosition(0)).userImage));
        // Position 1 is Fay; tapping her row opens her conversation.
        list(tab).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertOpened(ChatMessageActivity.class, "fay", "isDetailAvailable");
    }

    @Test
    public void emptyListsShowTheirNotice() {
        // Nothing is seeded, so each of the three tabs must end its load with the empty notice
        // shown and the progress bar hidden.
        for (int i = 0; i < 3; i++) {
            Fragment tab = openTab(i);
            assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.data_not_found).getVisibility());
            assertEquals(View.GONE, tab.getView().findViewById(R.id.progress_bar).getVisibility());
        }
        // The connections tab has its own empty wording.
        assertEquals("No friends added yet!", ((TextView) openTab(2).getView().findViewById(R.id.info_text)).getText().toString());
    }

    @Test
    public void aConversationDeletedInTheChatScreenLeavesTheList() {
        // The rows are 10, 20 and 30 minutes old, so the list reads Ann, Bob, Cid and position 2
        // is Cid.
        chatRow("ann", "Ann", "a", 10, false);
        chatRow("bob", "Bob", "b", 20, false);
        chatRow("cid", "Cid", "c", 30, false);
        // The UserData documents carry upper-case names, so a row rewritten from them shows "CID"
        // and can be told apart from the seeded "Cid".
        for (String id : new String[]{"ann", "bob", "cid"}) userDoc(id, id.toUpperCase(), false, new Date());
        Fragment chats = openTab(0);
        list(chats).findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // Main is paused and stopped before the chat screen starts, as Android orders it, so the
        // chats tab sees the lifecycle it would see in the app.
        main.pause().stop();
        // The chat screen is built from the intent that the row click started.
        ActivityController<ChatMessageActivity> chat = Robolectric.buildActivity(ChatMessageActivity.class, intent).setup();
        TestSupport.idle();
        // a message first: the row moves to the top of the list
        chat.get().userMessageText.setText("hi");
        chat.get().sendMessageBtn.performClick();
        TestSupport.idle();
        // The chats fragment is read while main is stopped; its top row already reflects the send.
        assertEquals("CID", column(list(chats), R.id._user_name).get(0));
        chat.get().findViewById(R.id.delete_message).performClick();
        TestSupport.idle();
        assertTrue(chat.get().isFinishing());
        // After deleting, the chat screen finishes and my chat-list document for cid has no data
        // left.
        assertNull(t.chatList(ctx, me).document("cid").get().getResult().getData());
        // as Android does after finish(): the chat pauses, the main screen comes back, then the chat goes away
        chat.pause();
        main.restart().resume();
        chat.stop().destroy();
        TestSupport.idle();
        // With main resumed, Cid's row is gone and Ann and Bob keep their time order.
        assertEquals(Arrays.asList("Ann", "Bob"), column(list(chats), R.id._user_name));

        // rows below the removed one still follow their new messages
        Map<String, Object> last = new HashMap<>();
        last.put("hasNewMsg", true);
        last.put("lastMsgContent", "back");
        // This merge writes no timestamp, yet Bob is moved above Ann.
        t.chatList(ctx, me).document("bob").set(last, SetOptions.merge());
        TestSupport.idle();
        assertEquals(Arrays.asList("Bob", "Ann"), column(list(chats), R.id._user_name));
    }

    @Test
    public void aChangeOnAnEarlierPageKeepsPagingAndARefreshWhileScrolledKeepsTheListsWhole() {
        // The test has 45 chat rows aged 1 to 45 minutes and 20 friends aged 1 to 20 minutes; the
        // chats tab first shows 25 rows.
        for (int i = 0; i < 45; i++) chatRow("p" + (100 + i), "P" + i, "m", i + 1, false);
        for (int i = 0; i < 20; i++) friend("f" + (10 + i), "F" + i, i + 1);
        Fragment chats = openTab(0);
        assertEquals(25, list(chats).getAdapter().getItemCount());
        // a chat on the first page changes: that page hears of it again, the next page still loads
        chatRow("p101", "P1", "edited", 2, false);
        TestSupport.idle();
        // Rewriting p101 (P1) at the same 2-minute age changes a row that is already loaded;
        // scrolling to the end must still fetch the remaining 20 rows, giving 45.
        list(chats).scrollBy(0, 100000);
        TestSupport.idle();
        assertEquals(45, list(chats).getAdapter().getItemCount());
        // pull to refresh while scrolled, and scroll on before the fresh rows come
        for (Fragment tab : new Fragment[]{chats, openTab(2)}) {
            // The array builds both fragments first, so openTab(2) has already switched to
            // connections when the loop starts. Each list scrolls down 1500 pixels, refreshes, and
            // scrolls back 1000 before the reload runs.
            RecyclerView list = list(tab);
            list.scrollBy(0, 1500);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) tab).onRefresh();
            list.scrollBy(0, -1000);
            TestSupport.idle();
        }
        // After the reloads, chats holds exactly its first page of 30 and connections all 20
        // friends, so the scrolls made in between neither kept stale rows nor added duplicates.
        assertEquals(30, list(chats).getAdapter().getItemCount());
        assertEquals(20, list(openTab(2)).getAdapter().getItemCount());
    }

    @Test
    public void refreshingOrLeavingAListDropsItsLiveQueries() throws Exception {
        chatRow("ann", "Ann", "a", 10, false);
        blocked("zed", "Zed", false, 10);
        Fragment chats = openTab(0);
        // Baseline listener count with the chats tab open.
        int live = liveQueries();
        ((ChatListFragment) chats).onRefresh();
        ((BlockedUsersFragment) openTab(1)).onRefresh();
        TestSupport.idle();
        // Refreshing both lists must replace their listeners rather than add to them, so the count
        // is unchanged.
        assertEquals(live, liveQueries());
        openTab(2);
        // Moving to the connections tab leaves one fewer live query than the baseline.
        assertEquals(live - 1, liveQueries());
        // back on the chats tab its list listens again: a new conversation is appended live
        openTab(0);
        // Returning to chats brings the count back to the baseline.
        assertEquals(live, liveQueries());
        chatRow("bob", "Bob", "b", 1, false);
        TestSupport.idle();
        // Bob, one minute old, is appended after Ann.
        assertEquals(Arrays.asList("Ann", "Bob"), column(list(chats), R.id._user_name));
    }

    @Test
    public void anUnblockThatFailsKeepsTheUserListedAndSaysSo() {
        blocked("zed", "Zed", false, 10);
        // the blocked user's profile is gone from UserData: the first unblock step fails
        FirebaseFirestore.getInstance().collection("UserData").document("zed").delete();
        Fragment tab = openTab(1);
        tapRow(tab, 0).findViewById(R.id.unblock_user).performClick();
        TestSupport.idle();
        // The failure shows as a toast, Zed stays in the tab, and my blockedUserIds still holds
        // him.
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Zed"), column(list(tab), R.id._user_name));
        assertTrue(user(me).getBlockedUserIds().contains("zed"));
    }

    private static int liveQueries() throws Exception {
        // Reads FirebaseFirestore's private static LISTENING list by reflection; its size is taken
        // as the number of snapshot listeners currently registered.
        Field listening = FirebaseFirestore.class.getDeclaredField("LISTENING");
        listening.setAccessible(true);
        return ((List<?>) listening.get(null)).size();
    }

    // --- setup as the conversation screen or a server writes it, and reading the screen ---

    private Date chatRow(String friend, String name, String text, long minutesAgo, boolean unread) {
        // Writes a chat-list row the way the conversation screen does, with the friend as last
        // sender, type 1 and image name id + ".jpg"; merge lets a second call for the same friend
        // update the row. Its time is minutesAgo before now (180 gives now minus 10,800,000 ms),
        // and that Date is returned so a test can compare the formatted time.
        Map<String, Object> row = new HashMap<>();
        row.put("frndUserId", friend);
        row.put("frndUserName", name);
        row.put("frndUserImg", friend + ".jpg");
        row.put("frndUserGender", "Female");
        row.put("lastMsgContent", text);
        row.put("lastMsgSentUserId", friend);
        row.put("lastMsgType", 1);
        Date time = new Date(System.currentTimeMillis() - minutesAgo * 60000L);
        row.put("lastMsgTimeStamp", time);
        row.put("hasNewMsg", unread);
        t.chatList(ctx, me).document(friend).set(row, SetOptions.merge());
        return time;
    }

    private Map<String, Object> userDoc(String id, String name, boolean ai, Date active) {
        // Writes UserData/id with device id "dev-" + id, a one-image list and the AI flag, merged
        // into any existing document; the map is returned so blocked can copy it into blockUsers.
        Map<String, Object> u = new HashMap<>();
        u.put("userId", id);
        u.put("userName", name);
        u.put("userGender", "Male");
        u.put("userDeviceId", "dev-" + id);
        u.put("userImgList", Arrays.asList(id + ".jpg"));
        u.put("hasUserAi", ai);
        u.put("userLastActiveTime", active);
        FirebaseFirestore.getInstance().collection("UserData").document(id).set(u, SetOptions.merge());
        return u;
    }

    private void blocked(String id, String name, boolean ai, long minutesAgo) {
        // Records a block in both directions. arrayUnion adds me to the user's blockedUserIds and
        // the user to mine without duplicates, and the user's data is then stored in my blockUsers
        // subcollection. update runs after userDoc because update fails on a missing document; the
        // merge set on my document needs none.
        Map<String, Object> u = userDoc(id, name, ai, new Date(System.currentTimeMillis() - minutesAgo * 60000L));
        Map<String, Object> theirs = new HashMap<>();
        theirs.put("blockedUserIds", com.google.firebase.firestore.FieldValue.arrayUnion(me));
        FirebaseFirestore.getInstance().collection("UserData").document(id).update(theirs);
        Map<String, Object> mine = new HashMap<>();
        mine.put("blockedUserIds", com.google.firebase.firestore.FieldValue.arrayUnion(id));
        FirebaseFirestore.getInstance().collection("UserData").document(me).set(mine, SetOptions.merge());
        FirebaseFirestore.getInstance().collection("UserData").document(me).collection("blockUsers").document(id).set(u);
    }

    private void friend(String id, String name, long minutesAgo) {
        // Adds a connection under my UserFriendData with friendAddedTimestamp set minutesAgo
        // before now; set replaces any earlier entry for the same id.
        Map<String, Object> f = new HashMap<>();
        f.put("userId", id);
        f.put("userName", name);
        f.put("userGender", "Female");
        f.put("userImgList", Arrays.asList(id + ".jpg"));
        f.put("friendAddedTimestamp", new Date(System.currentTimeMillis() - minutesAgo * 60000L));
        FirebaseFirestore.getInstance().collection("UserData").document(me).collection("UserFriendData").document(id).set(f);
    }

    private UserDataModel user(String id) {
        // getResult is read at once and throws if the get task has not completed, so this is
        // called only after writes have been idled.
        return FirebaseFirestore.getInstance().collection("UserData").document(id).get().getResult().toObject(UserDataModel.class);
    }

    /** Opens the main screen, its chats tab through the tab button, then the given list tab through its tab. */
    private Fragment openTab(int index) {
        // First call only: set the main screen up, open its chats area through live_videos_chats,
        // and keep the pager.
        if (pager == null) {
            main.setup();
            TestSupport.idle();
            main.get().findViewById(R.id.live_videos_chats).performClick();
            TestSupport.idle();
            pager = main.get().findViewById(R.id.viewpager);
        }
        TabLayout tabs = main.get().findViewById(R.id.tabs);
        // Tabs are switched through a click on the tab view, as a user would switch them.
        tabs.getTabAt(index).view.performClick();
        TestSupport.idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    private static RecyclerView list(Fragment tab) {
        // Measuring and laying out at 480 by 800 makes the RecyclerView bind child views; without
        // it there are no children for column and no view holders to click. It runs on every call
        // so later data changes are laid out too.
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static List<String> column(RecyclerView list, int id) {
        // Only children that fit in 800 pixels are read, so long lists are checked by adapter
        // count instead.
        String[] out = new String[list.getChildCount()];
        for (int i = 0; i < out.length; i++) out[i] = ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
        return Arrays.asList(out);
    }

    private void assertOpened(Class<?> screen, String userId, String flag) {
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The user id travels under the empty-string key; the flag defaults to true here, so a
        // missing extra fails the check.
        assertEquals(userId, intent.getStringExtra(""));
        assertFalse(intent.getBooleanExtra(flag, true));
    }

    private Dialog tapRow(Fragment tab, int position) {
        list(tab).findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.idle();
        // ShadowDialog returns the most recent dialog, which must be showing after the row click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
