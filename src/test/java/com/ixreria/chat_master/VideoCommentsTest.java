/*
 * Robolectric tests of the video page, its slide-in comments panel, the standalone comment screen
 * and the reply thread, all backed by the Firestore instance that TestSupport.reset empties before
 * each test. Tests seed comments and replies by writing documents directly, open a screen, click,
 * drain the main looper, then read results back through doc and field. row() forces layout so the
 * list binds rows and may page in more, and chooseMenu taps a popup menu item by finding the
 * newest window's ListView. Several tests change documents behind an open list, by deleting them
 * or voting as another user. These check that each vote is applied to the stored document and that
 * a failed vote leaves the row usable.
 */
package com.ixreria.chat_master;

import static com.ixreria.chat_master.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ixreria.chat_master.Activity.CmntForVideos;
import com.ixreria.chat_master.Activity.LoginActivityScreen;
import com.ixreria.chat_master.Activity.ReplyListActivity;
import com.ixreria.chat_master.Activity.VideoPlayScreen;
import com.ixreria.chat_master.Models.CommentModel;
import com.ixreria.chat_master.Models.FullVideoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.CommentAdapter;
import app.adapter.ReplyAdapter;
import app.resources.UserSession;

@RunWith(RobolectricTestRunner.class)
public class VideoCommentsTest {
    /**
     * Fetched after reset in setUp, so each test uses the freshly emptied instance.
     */
    private FirebaseFirestore db;

    @Before
    public void setUp() {
        TestSupport.reset();
        db = FirebaseFirestore.getInstance();
    }

    @Test
    public void aVideoShowsItsCountsAndTheRelatedListOpensAnother() {
        // Sets the counters on a seeded video before the page opens, so the page must read them
        // from the document.
        db.collection("youtube_videos").document("vid001").update(map("yt_like_count", 5, "yt_dislike_count", 2, "yt_comment_count", 7));
        VideoPlayScreen screen = openVideo("vid001");
        assertEquals("5", screen.likeCountText.getText().toString());
        assertEquals("2", screen.dislikeCountText.getText().toString());
        assertEquals("7", screen.commentCountText.getText().toString());
        RecyclerView related = screen.findViewById(R.id.video_list);
        assertEquals(3, related.getAdapter().getItemCount()); // an ad slot, vid002, vid003: not the video shown
        // Row 2 follows the ad slot and vid002 in the related list.
        row(related, 2).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("vid003", next.getStringExtra("video_id"));
        assertEquals("danceVideos", next.getStringExtra("video_type"));
        // Moving to another video finishes the current page rather than stacking a second one.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void likeAndDislikeAVideoSwitchAndUndo() {
        VideoPlayScreen screen = openVideo("vid001");
        // Each vote is a Firestore round trip, so idle() runs before every check.
        screen.likeButton.performClick();
        idle();
        assertEquals("1", screen.likeCountText.getText().toString());
        assertEquals(R.drawable.ic_liked_active, shadowOf(screen.likeImage.getDrawable()).getCreatedFromResId());
        screen.dislikeButton.performClick();
        idle();
        assertEquals("0", screen.likeCountText.getText().toString());
        assertEquals("1", screen.dislikeCountText.getText().toString());
        // The dislike icon's active state reuses the ic_liked_active drawable.
        assertEquals(R.drawable.ic_liked_active, shadowOf(screen.dislikeImage.getDrawable()).getCreatedFromResId());
        screen.dislikeButton.performClick();
        idle();
        // The second dislike undoes it: both counts return to 0 and dislikedUserList stays present
        // but empty.
        assertEquals(0L, field("youtube_videos/vid001", "yt_dislike_count"));
        assertEquals(0L, field("youtube_videos/vid001", "yt_like_count"));
        assertEquals(Arrays.asList(), field("youtube_videos/vid001", "dislikedUserList"));
        assertEquals(R.drawable.ic_like, shadowOf(screen.likeImage.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_like, shadowOf(screen.dislikeImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theCommentsPanelPagesNewestFirstAndPostsOnTop() {
        // Comment i is i seconds after the seed base, so c14 is the newest.
        for (int i = 0; i < 15; i++) comment("vid001", "c" + i, "other", "Sam", "comment " + i, i);
        VideoPlayScreen screen = openVideo("vid001");
        View panel = screen.findViewById(R.id.fragment_cmt_container);
        screen.commentButton.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        RecyclerView list = screen.findViewById(R.id.comment_list);
        CommentAdapter adapter = (CommentAdapter) list.getAdapter();
        // The panel's first page holds 12 comments, newest first.
        assertEquals(12, adapter.getItemCount());
        assertEquals("comment 14", adapter.comments.get(0).getUser_comment());
        // Laying the list out loads the next page, bringing the total to 15 with the oldest last.
        row(list, 0);
        assertEquals(15, adapter.getItemCount());
        assertEquals("comment 0", adapter.comments.get(14).getUser_comment());

        EditText input = screen.findViewById(R.id.type_your_cmt);
        screen.findViewById(R.id.ivSend).performClick();
        // An empty input is rejected with a field error and nothing is written.
        assertEquals("Type something", input.getError().toString());
        post(screen, "First!");
        post(screen, "Second!");
        // A new comment is inserted at the top, so the later post ends up at row 0.
        assertEquals("Second!", ((TextView) row(list, 0).findViewById(R.id.user_comment)).getText().toString());
        assertEquals("First!", adapter.comments.get(1).getUser_comment());
        // 15 seeded + 2 posted = 17 documents, but yt_comment_count is 2 because only comments
        // posted through the app increment it.
        assertEquals(17, db.collection("youtube_videos").document("vid001").collection("UserComments").get().getResult().size());
        assertEquals(2L, field("youtube_videos/vid001", "yt_comment_count"));

        screen.onBackPressed();
        // The first back press slides the panel away; 400 ms of looper time lets the hide finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        // With the panel closed, the next back press finishes the page.
        assertTrue(screen.isFinishing());
        // A reopened page reads the stored count, confirming the increments reached the document.
        assertEquals("2", openVideo("vid001").commentCountText.getText().toString());
    }

    @Test
    public void likeDislikeEditAndDeleteMyCommentOnTheVideo() {
        VideoPlayScreen screen = openVideo("vid001");
        screen.commentButton.performClick();
        post(screen, "Mine");
        // The new comment's generated id is taken from the adapter, since the test cannot know it
        // in advance.
        String id = ((CommentAdapter) ((RecyclerView) screen.findViewById(R.id.comment_list)).getAdapter()).comments.get(0).getComment_id();
        voteEditDelete(screen, screen.findViewById(R.id.comment_list), 0, "youtube_videos/vid001/UserComments/" + id, "c_");
    }

    @Test
    public void repliesLoadOldestFirstAndAreSentVotedEditedAndDeleted() {
        comment("vid001", "c1", "other", "Sam", "Hello", 1);
        // Replies are timestamped 100 s and later, all after the comment, with r0 the oldest.
        for (int i = 0; i < 14; i++) reply("r" + i, "c1", "u" + i, "User" + i, "reply " + i, 100 + i);
        VideoPlayScreen screen = openVideo("vid001");
        screen.commentButton.performClick();
        RecyclerView comments = screen.findViewById(R.id.comment_list);
        row(comments, 0).findViewById(R.id.reply_clicked).performClick();
        ReplyListActivity replies = TestSupport.open(ReplyListActivity.class, shadowOf(screen).getNextStartedActivity());
        assertEquals("Hello", replies.userComment.getText().toString());
        // The input starts with the parent comment author's name and "~ ".
        assertEquals("Sam~ ", replies.commentInput.getText().toString());
        RecyclerView list = replies.findViewById(R.id.comment_list);
        ReplyAdapter adapter = (ReplyAdapter) list.getAdapter();
        // Replies load oldest first, 12 to a page; the row() call loads the remaining 2.
        assertEquals(12, adapter.getItemCount());
        assertEquals("reply 0", adapter.replies.get(0).getUser_reply());
        row(list, 0);
        assertEquals(14, adapter.getItemCount());
        assertEquals("reply 13", adapter.replies.get(13).getUser_reply());

        replies.sendButton.performClick();
        assertEquals("Type something", replies.commentInput.getError().toString()); // the name prefix alone is no reply
        replies.commentInput.append("thanks");
        replies.sendButton.performClick();
        idle();
        // A reply sent with the initial prefix is addressed to the comment's author and is
        // appended after the 14 loaded replies.
        assertEquals("Sam", adapter.replies.get(14).getReplyToUserName());
        row(list, 3).findViewById(R.id.reply_clicked).performClick();
        // Replying from a reply row swaps the prefix for that reply's author.
        assertEquals("User3~ ", replies.commentInput.getText().toString());
        replies.commentInput.append("me too");
        replies.sendButton.performClick();
        idle();
        // The second sent reply sits at index 15, after the 14 loaded ones and the first sent
        // reply.
        String id = adapter.replies.get(15).getReply_id();
        DocumentSnapshot sent = doc("CmtReplies/" + id);
        assertEquals("User3", sent.getString("replyToUserName"));
        assertEquals("u3", sent.getString("replyToUserId"));
        assertEquals("c1", sent.getString("parentCommentId"));
        // Only the 2 replies sent through the app increment c_reply_count; seeded replies do not.
        assertEquals(2L, field("youtube_videos/vid001/UserComments/c1", "c_reply_count"));
        voteEditDelete(replies, list, 15, "CmtReplies/" + id, "r_");
    }

    @Test
    public void aReplyOpenedFromANotificationLoadsItsThread() {
        comment("vid001", "c1", "other", "Sam", "Hello", 1);
        reply("r1", "c1", "u1", "Ann", "first", 100);
        reply("r2", "c1", "u2", "Bob", "second", 101);
        TestSupport.signUp("Robin");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyListActivity.class)
                .putExtra("is_from_notification", true).putExtra("reply_id", "r2");
        // With only a reply id, the screen must find the parent comment through the reply's
        // parentCommentId.
        ReplyListActivity replies = TestSupport.open(ReplyListActivity.class, intent);
        assertEquals("Sam", replies.userName.getText().toString());
        assertEquals("Hello", replies.userComment.getText().toString());
        ReplyAdapter adapter = (ReplyAdapter) ((RecyclerView) replies.findViewById(R.id.comment_list)).getAdapter();
        // Both replies of the thread load oldest first, not just the notified one.
        assertEquals(2, adapter.getItemCount());
        assertEquals("first", adapter.replies.get(0).getUser_reply());
        replies.commentInput.setText("welcome");
        replies.sendButton.performClick();
        idle();
        // The reply is counted on c1, the parent found through the notified reply.
        assertEquals(1L, field("youtube_videos/vid001/UserComments/c1", "c_reply_count"));
    }

    @Test
    public void theCommentScreenPostsVotesEditsAndDeletes() {
        // 14 comments so the first page of 12 is followed by a second one, loaded by the row()
        // call below.
        for (int i = 0; i < 14; i++) comment("vid002", "c" + i, "other", "Sam", "comment " + i, i);
        TestSupport.signUp("Robin");
        CmntForVideos screen = openComments("vid002");
        RecyclerView list = screen.findViewById(R.id.comment_list);
        CommentAdapter adapter = (CommentAdapter) list.getAdapter();
        row(list, 0);
        assertEquals(14, adapter.getItemCount());
        screen.sendButton.performClick();
        assertEquals("Type something", screen.commentInput.getError().toString());
        post(screen, "Mine");
        post(screen, "Again");
        assertEquals("Again", adapter.comments.get(0).getUser_comment());
        assertEquals(2L, field("youtube_videos/vid002", "yt_comment_count"));
        // After the two posts, row 2 is the newest seeded comment, "comment 13".
        row(list, 2).findViewById(R.id.reply_clicked).performClick();
        Intent replies = shadowOf(screen).getNextStartedActivity();
        // The reply screen receives the comment model under the extra key "".
        assertEquals("comment 13", ((CommentModel) replies.getSerializableExtra("")).getUser_comment());
        voteEditDelete(screen, list, 0, "youtube_videos/vid002/UserComments/" + adapter.comments.get(0).getComment_id(), "c_");
    }

    @Test
    public void aGuestWhoVotesOrPostsIsSentToSignUp() {
        comment("vid002", "c1", "other", "Sam", "Hello", 1);
        // No sign-up here, so the comment screen runs for a guest.
        CmntForVideos screen = openComments("vid002");
        RecyclerView list = screen.findViewById(R.id.comment_list);
        row(list, 0).findViewById(R.id.like_clicked).performClick();
        // A guest's like only opens the sign-up screen; each started intent is consumed by
        // getNextStartedActivity, so each assertion checks the latest click.
        assertEquals(LoginActivityScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        row(list, 0).findViewById(R.id.dislike_clicked).performClick();
        assertEquals(LoginActivityScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.commentInput.setText("hi");
        screen.sendButton.performClick();
        idle();
        assertEquals(LoginActivityScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // None of the guest's actions wrote anything: no like counted and still only the seeded
        // comment.
        assertEquals(0L, field("youtube_videos/vid002/UserComments/c1", "c_like_count"));
        assertEquals(1, db.collection("youtube_videos").document("vid002").collection("UserComments").get().getResult().size());
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        VideoPlayScreen screen = openVideo("vid001");
        screen.shareButton.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text ends with the app's store page address built from its own package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + screen.getPackageName()));
    }

    @Test
    public void aFailedVoteOnTheCommentScreenLeavesLaterVotesWorking() {
        // Newest first, so rows 0, 1 and 2 are c3, c2 and c1.
        for (int i = 1; i <= 3; i++) comment("vid002", "c" + i, "other", "Sam", "comment " + i, i);
        TestSupport.signUp("Robin");
        CmntForVideos screen = openComments("vid002");
        String me = screen.userSession.getUserId();
        RecyclerView list = screen.findViewById(R.id.comment_list);
        delete("vid002", "c3"); // its author deletes it while the list is open: row 0's votes fail
        // Both votes on the deleted c3 fail; the test then checks the like on c2 still goes
        // through.
        vote(list, 0, R.id.like_clicked);
        vote(list, 0, R.id.dislike_clicked);
        vote(list, 1, R.id.like_clicked);
        // The failures above must not block a vote on another row.
        assertEquals(Arrays.asList(me), field("youtube_videos/vid002/UserComments/c2", "likedUserList"));
        row(list, 1).findViewById(R.id.dislike_clicked).performClick(); // re-reads c2, which goes before the write
        // Deleted before idle(), so the dislike's write reaches a missing document and fails.
        delete("vid002", "c2");
        idle();
        // Row 2 is still c1, and its like must work after the failed switch on c2.
        vote(list, 2, R.id.like_clicked);
        assertEquals(Arrays.asList(me), field("youtube_videos/vid002/UserComments/c1", "likedUserList"));
        delete("vid002", "c1");
        vote(list, 2, R.id.like_clicked); // my earlier like sends it to a fresh read of the gone comment
        comment("vid002", "c1", "other", "Sam", "comment 1", 1);
        // c1 is recreated with empty vote lists, so this like must count once: c_like_count 1.
        vote(list, 2, R.id.like_clicked);
        assertEquals(1L, field("youtube_videos/vid002/UserComments/c1", "c_like_count"));
    }

    @Test
    public void aFailedVoteInTheCommentsPanelLeavesLaterVotesWorking() {
        comment("vid001", "c1", "other", "Sam", "Hello", 1);
        // c2 is newer, so row 0 is c2 and row 1 is c1.
        comment("vid001", "c2", "other", "Sam", "Bye", 2);
        VideoPlayScreen screen = openVideo("vid001");
        String me = new UserSession(screen).getUserId();
        screen.commentButton.performClick();
        RecyclerView list = screen.findViewById(R.id.comment_list);
        delete("vid001", "c2");
        vote(list, 0, R.id.like_clicked);
        vote(list, 0, R.id.dislike_clicked);
        // The failed votes on the deleted c2 must not stop a like on c1.
        vote(list, 1, R.id.like_clicked);
        assertEquals(Arrays.asList(me), field("youtube_videos/vid001/UserComments/c1", "likedUserList"));
        delete("vid001", "c1");
        vote(list, 1, R.id.like_clicked); // my like on c1 sends it to a fresh read of the gone comment
        comment("vid001", "c2", "other", "Sam", "Bye", 2);
        vote(list, 0, R.id.dislike_clicked);
        // c2 is recreated without vote lists, so the dislike adds me once.
        assertEquals(Arrays.asList(me), field("youtube_videos/vid001/UserComments/c2", "dislikedUserList"));
    }

    @Test
    public void aVoteTakenBackElsewhereIsCastAgainInThePanel() {
        comment("vid001", "c1", "other", "Sam", "Hello", 1);
        VideoPlayScreen screen = openVideo("vid001");
        String me = new UserSession(screen).getUserId();
        screen.commentButton.performClick();
        RecyclerView list = screen.findViewById(R.id.comment_list);
        String path = "youtube_videos/vid001/UserComments/c1";
        vote(list, 0, R.id.like_clicked);
        // Removes my like and decrements the count directly, as another screen would.
        takeBack("c1", "likedUserList", "c_like_count", me); // on the comment screen
        vote(list, 0, R.id.like_clicked);
        // The panel's click follows the stored lists: with me removed, like casts a new like
        // instead of undoing, leaving the count at 1.
        assertEquals(Arrays.asList(me), field(path, "likedUserList"));
        assertEquals(1L, field(path, "c_like_count"));
        takeBack("c1", "likedUserList", "c_like_count", me);
        // After the like is taken back again, a dislike is counted as a fresh dislike rather than
        // a switch.
        vote(list, 0, R.id.dislike_clicked);
        assertEquals(Arrays.asList(me), field(path, "dislikedUserList"));
        assertEquals(1L, field(path, "c_dislike_count"));
    }

    @Test
    public void votesCastAtOnceByTwoUsersBothCount() {
        comment("vid001", "c1", "other", "Sam", "Hello", 1);
        reply("r1", "c1", "u1", "Ann", "first", 100);
        TestSupport.signUp("Robin");
        CmntForVideos screen = openComments("vid001");
        RecyclerView list = screen.findViewById(R.id.comment_list);
        vote(list, 0, R.id.like_clicked);
        // Not drained yet, so the other user's update lands between my read and my write.
        row(list, 0).findViewById(R.id.dislike_clicked).performClick(); // my switch reads the comment, then Ann likes it
        db.collection("youtube_videos").document("vid001").collection("UserComments").document("c1")
                .update(map("likedUserList", FieldValue.arrayUnion("u1"), "c_like_count", FieldValue.increment(1)));
        idle();
        // My switch must apply relative changes: the read saw 1 like [me]; Ann's update made it 2;
        // removing mine leaves 1 and adds 1 dislike. Writing values computed from the read would
        // leave 0 likes.
        assertEquals(1L, field("youtube_videos/vid001/UserComments/c1", "c_like_count"));
        assertEquals(1L, field("youtube_videos/vid001/UserComments/c1", "c_dislike_count"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyListActivity.class)
                .putExtra("is_from_notification", true).putExtra("reply_id", "r1");
        RecyclerView replies = TestSupport.open(ReplyListActivity.class, intent).findViewById(R.id.comment_list);
        vote(replies, 0, R.id.like_clicked);
        row(replies, 0).findViewById(R.id.dislike_clicked).performClick();
        // The same interleaving on a reply, with u2 liking r1 while my switch is pending.
        db.collection("CmtReplies").document("r1").update(map("likedUserList", FieldValue.arrayUnion("u2"), "r_like_count", FieldValue.increment(1)));
        idle();
        assertEquals(1L, field("CmtReplies/r1", "r_like_count"));
        assertEquals(1L, field("CmtReplies/r1", "r_dislike_count"));
    }

    /**
     * Clicks and drains the looper so the vote's reads, writes and callbacks all finish; tests
     * that need to interleave click without this helper.
     */
    private static void vote(RecyclerView list, int at, int button) {
        row(list, at).findViewById(button).performClick();
        idle();
    }

    private void delete(String video, String comment) {
        // Deletes behind the open screen without draining, so callers choose when it is applied.
        db.collection("youtube_videos").document(video).collection("UserComments").document(comment).delete();
    }

    private void takeBack(String comment, String list, String count, String me) {
        // Always acts on vid001; arrayRemove and increment(-1) mirror what undoing a vote does.
        db.collection("youtube_videos").document("vid001").collection("UserComments").document(comment)
                .update(map(list, FieldValue.arrayRemove(me), count, FieldValue.increment(-1)));
    }

    @Test
    public void aClosedVideoPageLeavesNoTimerBehind() {
        TestSupport.signUp("Robin");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayScreen.class)
                .putExtra("video_id", "vid001").putExtra("video_type", "danceVideos");
        ActivityController<VideoPlayScreen> page = Robolectric.buildActivity(VideoPlayScreen.class, intent).setup();
        idle();
        // Destroys without finishing through the screen, the way the activity is torn down on
        // rotation.
        page.pause().stop().destroy(); // as a rotation or a finish does
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // After 5 minutes of looper time nothing is left scheduled, so no repeating task survived
        // destruction.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void aReplyWhoseThreadIsGoneOpensAndIgnoresTypingAndSend() {
        // The reply id matches no document, so the screen opens without a thread.
        ReplyListActivity replies = fromNotification("gone");
        replies.commentInput.setText("hello there");
        replies.sendButton.performClick();
        idle();
        // Sending with no thread writes no reply.
        assertEquals(0, db.collection("CmtReplies").get().getResult().size());
    }

    @Test
    public void aFailedReplyVoteLeavesLaterVotesWorking() {
        comment("vid001", "c1", "other", "Sam", "Hello", 1);
        reply("r1", "c1", "u1", "Ann", "first", 100);
        reply("r2", "c1", "u2", "Bob", "second", 101);
        // Oldest first, so row 0 is r1 and row 1 is r2.
        ReplyListActivity replies = fromNotification("r2");
        RecyclerView list = replies.findViewById(R.id.comment_list);
        db.collection("CmtReplies").document("r1").delete(); // its author deletes it meanwhile
        vote(list, 0, R.id.like_clicked);
        vote(list, 0, R.id.dislike_clicked);
        vote(list, 1, R.id.like_clicked);
        // The like on r2 counts after both votes on the deleted r1 fail.
        assertEquals(1L, field("CmtReplies/r2", "r_like_count"));
    }

    @Test
    public void videosMatchByIdIgnoringCaseAndHashAlike() {
        // The ids differ only in case and the other constructor values differ, yet the models must
        // be equal and hash alike.
        FullVideoModel a = new FullVideoModel("", "vid001", 0, 0, 0), b = new FullVideoModel("", "VID001", 3, 0, 0);
        assertTrue(a.equals(b));
        assertEquals(a.hashCode(), b.hashCode());
        // A model from the no-argument constructor does not equal a, nor do null or a bare id
        // string.
        assertFalse(a.equals(null) || a.equals("vid001") || new FullVideoModel().equals(a));
    }

    /** Signs up and opens the replies screen as a reply notification does. */
    private static ReplyListActivity fromNotification(String replyId) {
        TestSupport.signUp("Robin");
        return TestSupport.open(ReplyListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReplyListActivity.class)
                .putExtra("is_from_notification", true).putExtra("reply_id", replyId));
    }

    /** Votes on my row at (like, dislike switches, dislike undoes), edits it and deletes it through its menu. */
    private void voteEditDelete(Activity screen, RecyclerView list, int at, String path, String p) {
        String me = new UserSession(screen).getUserId();
        // Kept so the final deletion can be checked as exactly one row fewer.
        int before = list.getAdapter().getItemCount();
        row(list, at).findViewById(R.id.like_clicked).performClick();
        idle();
        // The row's counter text is checked, not only the document, so the adapter must rebind
        // after each vote.
        assertEquals("1", ((TextView) row(list, at).findViewById(R.id.like_number)).getText().toString());
        assertEquals(Arrays.asList(me), field(path, "likedUserList"));
        row(list, at).findViewById(R.id.dislike_clicked).performClick();
        idle();
        assertEquals("0", ((TextView) row(list, at).findViewById(R.id.like_number)).getText().toString());
        assertEquals("1", ((TextView) row(list, at).findViewById(R.id.dislike_number)).getText().toString());
        // p picks the counter names, for example "c_" gives c_dislike_count and "r_" gives
        // r_dislike_count.
        assertEquals(1L, field(path, p + "dislike_count"));
        row(list, at).findViewById(R.id.dislike_clicked).performClick();
        idle();
        assertEquals(0L, field(path, p + "dislike_count"));
        assertEquals(0L, field(path, p + "like_count"));
        for (int icon : new int[]{R.id.like_image, R.id.dislike_img})
            assertEquals(R.drawable.ic_like, shadowOf(((ImageView) row(list, at).findViewById(icon)).getDrawable()).getCreatedFromResId());

        // Menu item 0 edits; it opens a dialog whose field is set and saved.
        chooseMenu(row(list, at).findViewById(R.id.more_option_btn), 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.user_cmt)).setText("Edited");
        dialog.findViewById(R.id.update_cmt).performClick();
        idle();
        // Edits are written to the text field named for the kind of item: user_reply for replies,
        // user_comment for comments.
        assertEquals("Edited", field(path, p.equals("r_") ? "user_reply" : "user_comment"));
        // endsWith allows the row to show text before the edited words.
        assertTrue(((TextView) row(list, at).findViewById(R.id.user_comment)).getText().toString().endsWith("Edited"));
        // Menu item 1 deletes the item from the store and from the list.
        chooseMenu(row(list, at).findViewById(R.id.more_option_btn), 1);
        assertFalse(doc(path).exists());
        assertEquals(before - 1, list.getAdapter().getItemCount());
    }

    private VideoPlayScreen openVideo(String id) {
        // Signs up only when no one is logged in, so a second openVideo in the same test keeps the
        // same user.
        if (!new UserSession(RuntimeEnvironment.getApplication()).isLoggedIn()) TestSupport.signUp("Robin");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayScreen.class)
                .putExtra("video_id", id).putExtra("video_type", "danceVideos");
        return TestSupport.open(VideoPlayScreen.class, intent);
    }

    private CmntForVideos openComments(String id) {
        // The comment screen takes the whole video model as an extra, read here from the seeded
        // document; no sign-up happens here.
        FullVideoModel video = doc("youtube_videos/" + id).toObject(FullVideoModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CmntForVideos.class).putExtra("vids_data", video);
        return TestSupport.open(CmntForVideos.class, intent);
    }

    private static void post(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.type_your_cmt)).setText(text);
        screen.findViewById(R.id.ivSend).performClick();
        idle();
    }

    /** Lays the list out (as the screen does when shown, which may fetch the next page) and returns the row at pos. */
    private static View row(RecyclerView list, int pos) {
        // Three passes of layout and idle: a layout may request the next page, whose result
        // arrives on the looper and needs another layout to bind the new rows.
        for (int i = 0; i < 3; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            idle();
        }
        // Throws a NullPointerException if pos is still not bound after the passes.
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Opens a row's popup menu and picks an item, as a user taps it. */
    private static void chooseMenu(View more, int index) {
        more.performClick();
        idle();
        // The popup opens in its own window; the last entry of WindowManagerGlobal's private
        // mViews is the most recently added window.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        ListView items = find(roots.get(roots.size() - 1));
        // The item is clicked by position, with index also passed as the id.
        items.performItemClick(null, index, index);
        idle();
    }

    private static ListView find(View v) {
        if (v instanceof ListView) return (ListView) v;
        // A depth-first search through view groups; returns null when the tree holds no ListView.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = find(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    private DocumentSnapshot doc(String path) {
        // Segments alternate collection and document, so the path needs an even count:
        // "youtube_videos/vid001/UserComments/c1" walks collection, document, collection,
        // document.
        String[] p = path.split("/");
        com.google.firebase.firestore.DocumentReference ref = db.collection(p[0]).document(p[1]);
        for (int i = 2; i < p.length; i += 2) ref = ref.collection(p[i]).document(p[i + 1]);
        // getResult assumes the task has already completed; an unfinished task would throw instead
        // of waiting.
        return ref.get().getResult();
    }

    private Object field(String path, String name) {
        // getData is null for a missing document, so this needs the document to exist; Firestore
        // returns stored whole numbers as Long, hence the 0L and 1L checks.
        return doc(path).getData().get(name);
    }

    private void comment(String video, String id, String user, String name, String text, long time) {
        // time is in seconds past a fixed base, so a larger time is a newer comment; the counters
        // start at 0 and no vote lists are written.
        db.collection("youtube_videos").document(video).collection("UserComments").document(id).set(map("comment_id", id, "user_id", user,
                "user_name", name, "user_comment", text, "comment_added_timestamp", new Date(1600000000000L + time * 1000),
                "c_like_count", 0, "c_dislike_count", 0, "c_reply_count", 0));
    }

    private void reply(String id, String comment, String user, String name, String text, long time) {
        // Every seeded reply belongs to vid001, under a parent written by Sam saying "Hello", with
        // an empty replyToUserName.
        db.collection("CmtReplies").document(id).set(map("reply_id", id, "parentCommentId", comment, "parentId", "vid001",
                "parentCommentUserName", "Sam", "parentUserComment", "Hello", "parentCmtType", "youtube_videos", "user_id", user,
                "user_name", name, "user_reply", text, "reply_added_timestamp", new Date(1600000000000L + time * 1000),
                "r_like_count", 0, "r_dislike_count", 0, "replyToUserName", ""));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // Reads alternating key-value pairs; each key must be a String, a later duplicate key
        // overwrites, and an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
