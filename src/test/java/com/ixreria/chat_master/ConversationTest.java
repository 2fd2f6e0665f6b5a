/*
 * Robolectric tests of ChatMessageActivity against Firebase Realtime Database, Firestore and
 * Storage. Each test signs up "Robin", writes a partner into Firestore's UserData with stranger,
 * and opens the chat with that UserDataModel. It then drives the screen's views and reads back
 * what was stored. A message is kept twice in Realtime Database: my copy under
 * messages/device01/me/partner and the partner's copy under messages/their userDeviceId/their
 * id/me, both keyed by message id. await, read and send all idle the looper so that listeners and
 * tasks have finished before results are read.
 */
package com.ixreria.chat_master;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.ixreria.chat_master.Activity.CallingActivity;
import com.ixreria.chat_master.Activity.ChatMessageActivity;
import com.ixreria.chat_master.Activity.OpenMediaFile;
import com.ixreria.chat_master.Activity.ShowPrivateMoments;
import com.ixreria.chat_master.Activity.SubscriptionScreen;
import com.ixreria.chat_master.Activity.UserProfileView;
import com.ixreria.chat_master.Models.ChatMsgModel;
import com.ixreria.chat_master.Models.UserDataModel;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.resources.UserSession;

@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
    /**
     * Signed-up user's id: the segment after device01 in my message path, and the last segment in
     * the partner's.
     */
    private String me;

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.signUp("Robin");
        // Read only after sign-up, so it is the new account's id.
        me = new UserSession(RuntimeEnvironment.getApplication()).getUserId();
    }

    // a stranger as the server holds them
    private UserDataModel stranger(String id) {
        // Stores a partner with device id "dev_" + id and one image, then reads the document back
        // so the test holds the UserDataModel as Firestore deserializes it.
        Map<String, Object> doc = new HashMap<>();
        doc.put("userId", id);
        doc.put("userName", "Kim " + id);
        doc.put("userGender", "Female");
        doc.put("userDeviceId", "dev_" + id);
        doc.put("userImgList", Arrays.asList("kim.jpg"));
        await(FirebaseFirestore.getInstance().collection("UserData").document(id).set(doc));
        return await(FirebaseFirestore.getInstance().collection("UserData").document(id).get()).toObject(UserDataModel.class);
    }

    private static <T> T await(Task<T> task) {
        // Idles first because getResult throws on a task that has not completed.
        TestSupport.idle();
        return task.getResult();
    }

    private ChatMessageActivity chat(UserDataModel other) {
        return TestSupport.open(ChatMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatMessageActivity.class).putExtra("userData", other));
    }

    private static Object read(String path) {
        // The one-element array lets the anonymous listener hand back the value. It stays null
        // when the path holds nothing or the read is cancelled, and the tests rely on that null to
        // check deletions.
        final Object[] value = {null};
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        TestSupport.idle();
        return value[0];
    }

    private static DocumentSnapshot doc(String user, String sub, String id) {
        // With sub null it reads UserData/user itself and id is ignored; otherwise it reads
        // UserData/user/sub/id.
        DocumentReference ref = FirebaseFirestore.getInstance().collection("UserData").document(user);
        return await((sub == null ? ref : ref.collection(sub).document(id)).get());
    }

    private static void message(String path, String from, String text, long time, boolean seen) {
        // Writes a text message (type 1) with the given sender, time and seen flag; callers put
        // the same time in the path as the message id.
        Map<String, Object> m = new HashMap<>();
        m.put("mUID", from);
        m.put("msgContent", text);
        m.put("msgType", 1);
        m.put("msgTimeStamp", time);
        m.put("msgSeenStatus", seen);
        await(FirebaseDatabase.getInstance().getReference(path).setValue(m));
    }

    private static View row(ChatMessageActivity chat, int position) {
        // Measures at 1080 by 1920 and lays out before the lookup so the holder at that position
        // exists; position 0 is the newest message.
        RecyclerView list = chat.messageList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.msg_text)).getText().toString();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static EditText editText(View view) {
        // Depth-first search that returns the first EditText under view, or null; the instanceof
        // test in the loop condition stops at leaf views.
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static Map<String, Object> vipOnly(boolean on) {
        Map<String, Object> update = new HashMap<>();
        update.put("userVipTalkOnly", on);
        return update;
    }

    private void send(ChatMessageActivity chat, String text) {
        // Sets the text, clicks send, then idles so the writes and UI updates have run.
        chat.userMessageText.setText(text);
        chat.sendMessageBtn.performClick();
        TestSupport.idle();
    }

    @Test
    public void openingAChatShowsEarlierMessagesInTheirRowsFromAStrangerOrFromTheLists() {
        UserDataModel kim = stranger("kim1");
        // My copy holds two messages before the screen opens: id …001 from me, already seen, and
        // id …002 from kim1, unseen.
        message("messages/device01/" + me + "/kim1/1600000000001", me, "hello kim", 1600000000001L, true);
        message("messages/device01/" + me + "/kim1/1600000000002", "kim1", "hi robin", 1600000000002L, false);
        ChatMessageActivity chat = chat(kim);
        assertEquals("Kim kim1", chat.userNameText.getText().toString());
        assertEquals(2, chat.messageAdapter.getItemCount());
        // newest first: theirs, then mine with the ticks
        assertEquals("hi robin", text(row(chat, 0)));
        assertTrue(chat.messageList.findViewHolderForAdapterPosition(0) instanceof app.chat.adapter.MessageViewHolder);
        assertEquals("hello kim", text(row(chat, 1)));
        assertNotNull(((TextView) row(chat, 1).findViewById(R.id.msg_time)).getCompoundDrawables()[2]);
        // Opening the chat marks her message as seen in her own copy, under the same message id.
        assertEquals(Boolean.TRUE, read("messages/dev_kim1/kim1/" + me + "/1600000000002/msgSeenStatus"));

        // The chat list opens the screen with only the id under the empty-string key and
        // isDetailAvailable false; the name and both messages must still appear.
        Intent fromList = new Intent(RuntimeEnvironment.getApplication(), ChatMessageActivity.class)
                .putExtra("", "kim1").putExtra("isDetailAvailable", false);
        ChatMessageActivity again = TestSupport.open(ChatMessageActivity.class, fromList);
        assertEquals("Kim kim1", again.userNameText.getText().toString());
        assertEquals(2, again.messageAdapter.getItemCount());
    }

    @Test
    public void sendingATextShowsItWritesBothCopiesAndBothChatListsAndCountsGemsAndFreeMessages() {
        ChatMessageActivity chat = chat(stranger("kim1"));
        send(chat, "hello there");
        assertEquals(1, chat.messageAdapter.getItemCount());
        assertEquals("hello there", text(row(chat, 0)));
        // The input is cleared after a send.
        assertEquals("", chat.userMessageText.getText().toString());
        Map<?, ?> mine = (Map<?, ?>) read("messages/device01/" + me + "/kim1");
        Map<?, ?> theirs = (Map<?, ?>) read("messages/dev_kim1/kim1/" + me);
        // Both copies carry the same message-id keys.
        assertEquals(mine.keySet(), theirs.keySet());
        assertEquals("hello there", ((Map<?, ?>) theirs.values().iterator().next()).get("msgContent"));
        // Each side's chat-list row names the other person: mine points at kim1, hers at me with
        // my name "Robin", my text and the new-message flag.
        DocumentSnapshot myRow = doc(me, "chatList", "kim1"), theirRow = doc("kim1", "chatList", me);
        assertEquals("kim1", myRow.getString("frndUserId"));
        assertEquals("Kim kim1", myRow.getString("frndUserName"));
        assertEquals(me, theirRow.getString("frndUserId"));
        assertEquals("Robin", theirRow.getString("frndUserName"));
        assertEquals("hello there", theirRow.getString("lastMsgContent"));
        assertEquals(Boolean.TRUE, theirRow.getBoolean("hasNewMsg"));
        // one gem and one free message a message
        assertEquals(9, chat.userSession.getGems());
        assertEquals(9, UserSession.preferences.getInt("userTotalMessageSent", 10));
    }

    @Test
    public void aMessageMatchesByIdAloneAlsoInAHashSetAndNeverANullOrOtherThing() {
        ChatMessageActivity chat = chat(stranger("kim1"));
        send(chat, "hello there");
        ChatMsgModel sent = chat.messages.get(0);
        // A new model built from only the id is found in a HashSet, so hashCode agrees with the
        // id-based equals.
        assertTrue(new HashSet<>(chat.messages).contains(new ChatMsgModel(sent.getMessageId())));
        assertFalse(sent.equals(null));
        assertFalse(sent.equals(sent.getMessageId()));
        // A model with no id matches no sent message.
        assertFalse(new ChatMsgModel().equals(sent));
    }

    @Test
    public void theSendGatesHoldEmptyTextVipOnlyPartnerNoGemsNoFreeMessagesAndABlockingPartner() {
        ChatMessageActivity chat = chat(stranger("kim1"));
        // Whitespace-only text counts as empty: a toast appears, nothing is charged, and gems stay
        // at 10.
        send(chat, "   ");
        assertEquals("Type something", ShadowToast.getTextOfLatestToast());
        assertEquals(10, chat.userSession.getGems());

        // the partner saves "only VIP members can talk to me", as the edit-profile screen stores it
        await(FirebaseFirestore.getInstance().collection("UserData").document("kim1").update(vipOnly(true)));
        send(chat, "hi");
        // The VIP panel shows and nothing is written to my copy.
        assertEquals(View.VISIBLE, chat.vipSubsLayout.getVisibility());
        assertNull(read("messages/device01/" + me + "/kim1"));
        chat.findViewById(R.id.vip).performClick();
        assertEquals(SubscriptionScreen.class.getName(), next(chat).getComponent().getClassName());
        // With the setting cleared the same text goes through, and the partner's copy then holds
        // exactly 1 message.
        await(FirebaseFirestore.getInstance().collection("UserData").document("kim1").update(vipOnly(false)));
        send(chat, "hi");
        assertEquals(1, ((Map<?, ?>) read("messages/dev_kim1/kim1/" + me)).size());

        // With 0 gems the gems panel opens instead, and its action leads to the subscription
        // screen.
        chat.userSession.setGems(0);
        send(chat, "hi");
        assertEquals(View.VISIBLE, chat.subsLayout.getVisibility());
        chat.findViewById(R.id.subscription_action).performClick();
        assertEquals(SubscriptionScreen.class.getName(), next(chat).getComponent().getClassName());

        // no free messages: an ad, a gem taken, 25 free messages 6 s later (40 when subscribed)
        chat.userSession.setGems(5);
        chat.userSession.setMessagesLeft(0);
        // With 5 gems and no free messages, the send shows a toast and costs one gem, taking gems
        // from 5 to 4.
        send(chat, "hi");
        assertEquals(" Just a moment ", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((Map<?, ?>) read("messages/device01/" + me + "/kim1")).size());
        assertEquals(4, chat.userSession.getGems());
        // Six seconds of looper time later, the free-message count becomes 25.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(25, UserSession.preferences.getInt("userTotalMessageSent", 10));
        UserSession.editor.putBoolean("isUserSubscribed", true).commit();
        chat.userSession.setMessagesLeft(0);
        // Once subscribed, the same path sets 40 free messages and takes another gem, from 4 to 3.
        send(chat, "hi");
        assertEquals(40, UserSession.preferences.getInt("userTotalMessageSent", 10));
        assertEquals(3, chat.userSession.getGems());

        // a partner who blocked me: both block each other and the chat is deleted
        chat.otherUser.blockedUserIds.add(me);
        // The send itself triggers the block: the partner's copy is deleted, each user's
        // blockedUserIds gains the other, and the screen finishes.
        send(chat, "hi");
        assertNull(read("messages/dev_kim1/kim1/" + me));
        assertTrue(((List<?>) doc(me, null, null).getData().get("blockedUserIds")).contains("kim1"));
        assertTrue(((List<?>) doc("kim1", null, null).getData().get("blockedUserIds")).contains(me));
        assertTrue(chat.isFinishing());
    }

    @Test
    public void anImageIsPickedCroppedUploadedSentAsAMediaMessageAndOpensFullScreen() throws Exception {
        ChatMessageActivity chat = chat(stranger("kim1"));
        // Storage permissions are granted first so the image button goes on to start the crop
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.findViewById(R.id.image_message).performClick();
        Intent cropIntent = next(chat);
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        // The crop screen runs for real: its own pick request is answered with a four-byte file,
        // and its result is then passed back to the chat as the answer to cropIntent.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        shadowOf(crop).receiveResult(next(crop), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(chat).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        TestSupport.idle();

        // The only message in the partner's copy is the media message.
        Map<?, ?> sent = (Map<?, ?>) ((Map<?, ?>) read("messages/dev_kim1/kim1/" + me)).values().iterator().next();
        assertEquals(2L, ((Number) sent.get("msgType")).longValue());
        assertEquals("Media message", doc("kim1", "chatList", me).getString("lastMsgContent"));
        assertEquals(1, chat.messageAdapter.getItemCount());
        row(chat, 0).findViewById(R.id.img_msg).performClick();
        Intent media = next(chat);
        assertEquals(OpenMediaFile.class.getName(), media.getComponent().getClassName());
        // The viewer receives msgContent, the stored file name.
        assertEquals(sent.get("msgContent"), media.getStringExtra("media_source"));
        // my bubble and the full-screen viewer load the uploaded file
        String stored = "/User_original_images/" + sent.get("msgContent");
        // Reading the Storage object back, with a 1024-byte limit, returns the four bytes that
        // were written.
        assertArrayEquals(new byte[]{1, 2, 3, 4}, await(FirebaseStorage.getInstance().getReference().child(stored).getBytes(1024)));
        assertEquals(stored, ProfilesTest.shownImage((ImageView) row(chat, 0).findViewById(R.id.img_msg)));
        assertEquals(stored, ProfilesTest.shownImage(TestSupport.open(OpenMediaFile.class, media).mediaImageView));
    }

    @Test
    public void myTypingIsWrittenWhileITypeAndClearedWhenTheTextEmptiesAndThePartnersShows() {
        ChatMessageActivity chat = chat(stranger("kim1"));
        // Typing "h", waiting 1 s, then typing "he" and waiting 600 ms more leaves is_typing true
        // under typingStatus/kim1/me, with the partner's id first.
        chat.userMessageText.setText("h");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        chat.userMessageText.setText("he");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(Boolean.TRUE, read("typingStatus/kim1/" + me + "/is_typing"));
        // Emptying the text writes false without any delay.
        chat.userMessageText.setText("");
        TestSupport.idle();
        assertEquals(Boolean.FALSE, read("typingStatus/kim1/" + me + "/is_typing"));

        // The partner's status lives under typingStatus/me/kim1, and the indicator follows it both
        // ways.
        await(FirebaseDatabase.getInstance().getReference("typingStatus/" + me + "/kim1/is_typing").setValue(true));
        assertEquals(View.VISIBLE, chat.isTypingText.getVisibility());
        await(FirebaseDatabase.getInstance().getReference("typingStatus/" + me + "/kim1/is_typing").setValue(false));
        assertEquals(View.GONE, chat.isTypingText.getVisibility());
    }

    @Test
    public void anAiPartnerAnswersWithItsCannedRepliesAndTalksToOneUserADevice() throws Exception {
        // The AI user aibot001 is read from Firestore, not created by this test.
        UserDataModel ava = doc("aibot001", null, null).toObject(UserDataModel.class);
        ChatMessageActivity chat = chat(ava);
        // Opening the chat records my id under chatsi/aibot001/device01.
        assertEquals(me, read("chatsi/aibot001/device01"));
        send(chat, "hello ava");
        Thread.sleep(5); // message ids are the wall clock's milliseconds
        // Three seconds of looper time let the canned reply arrive; it becomes the newest message
        // at index 0, sent by aibot001.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(2, chat.messageAdapter.getItemCount());
        assertEquals("Hi there!", chat.messages.get(0).getMsgContent());
        assertEquals("aibot001", chat.messages.get(0).getmUID());
        // The reply updates my chat-list row with its text and the name "Ava".
        assertEquals("Hi there!", doc(me, "chatList", "aibot001").getString("lastMsgContent"));
        assertEquals("Ava", doc(me, "chatList", "aibot001").getString("frndUserName"));
        // Both messages are also in the AI's copy at messages/aibot001/aibot001/me.
        assertEquals(2, ((Map<?, ?>) read("messages/aibot001/aibot001/" + me)).size());

        // this device talks to the AI as another user: the AI is off for the device
        await(FirebaseDatabase.getInstance().getReference("chatsi/aibot001/device01").setValue("someoneElse"));
        ChatMessageActivity other = chat(ava);
        assertFalse(other.isAiAlive);
        assertTrue(((List<?>) doc("aibot001", null, null).getData().get("deactivateAiForUsersDevId")).contains("device01"));
    }

    @Test
    public void reportingNeedsMoreThanFiveCharactersAndIsStored() {
        ChatMessageActivity chat = chat(stranger("kim1"));
        chat.findViewById(R.id.report).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The reason field is found by walking the dialog's view tree.
        EditText reason = editText(dialog.getWindow().getDecorView());
        // "rude" has only 4 characters, so the dialog shows the error toast instead of reporting.
        reason.setText("rude");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Type your message please", ShadowToast.getTextOfLatestToast());
        reason.setText("rude messages");
        // "rude messages" is accepted: the partner's report_number becomes 1, and the reason is
        // stored in UserReports under me_kim1.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals("User reported successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1L, (long) doc("kim1", null, null).getLong("report_number"));
        assertEquals("rude messages", await(FirebaseFirestore.getInstance().collection("UserReports").document(me + "_kim1").get())
                .getString("reportMessage"));
    }

    @Test
    public void clearingDeletingAndBlockingEndTheConversation() {
        ChatMessageActivity chat = chat(stranger("kim1"));
        send(chat, "one");
        // Removing the user from my chats deletes only my copy and my chat-list row while her copy
        // remains, and the screen finishes.
        chat.findViewById(R.id.remove_messages).performClick();
        TestSupport.idle();
        assertEquals("User deleted from your chats", ShadowToast.getTextOfLatestToast());
        assertNull(read("messages/device01/" + me + "/kim1"));
        assertNotNull(read("messages/dev_kim1/kim1/" + me));
        assertFalse(doc(me, "chatList", "kim1").exists());
        assertTrue(chat.isFinishing());

        // A fresh screen opens for the same partner, reusing the otherUser already loaded.
        chat = chat(chat.otherUser);
        send(chat, "two");
        // Deleting all messages removes her copy and her chat-list row as well.
        chat.findViewById(R.id.delete_message).performClick();
        TestSupport.idle();
        assertEquals("All Chat messages deleted successfully", ShadowToast.getTextOfLatestToast());
        assertNull(read("messages/dev_kim1/kim1/" + me));
        assertFalse(doc("kim1", "chatList", me).exists());
        assertTrue(chat.isFinishing());

        chat = chat(chat.otherUser);
        // Blocking writes the block into my blockedUserIds and my blockUsers, then finishes.
        chat.findViewById(R.id.block).performClick();
        TestSupport.idle();
        assertTrue(((List<?>) doc(me, null, null).getData().get("blockedUserIds")).contains("kim1"));
        assertTrue(doc(me, "blockUsers", "kim1").exists());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void privateMomentsCostTenGems() {
        ChatMessageActivity chat = chat(stranger("kim1"));
        // The first access costs all 10 starting gems and opens ShowPrivateMoments with the
        // partner under usr_prof_data.
        chat.findViewById(R.id.private_content).performClick();
        Intent moments = next(chat);
        assertEquals(ShowPrivateMoments.class.getName(), moments.getComponent().getClassName());
        assertEquals("kim1", ((UserDataModel) moments.getSerializableExtra("usr_prof_data")).getUserId());
        assertEquals(0, chat.userSession.getGems());

        // With 0 gems no screen starts; the gems panel and the private-content notice show the
        // current count instead.
        chat.findViewById(R.id.private_content).performClick();
        assertNull(next(chat));
        assertEquals(View.VISIBLE, chat.subsLayout.getVisibility());
        assertEquals(View.VISIBLE, chat.privateContentAccess.getVisibility());
        assertEquals("Currently you have 0 ", chat.currentlyOwnGem.getText().toString());
    }

    @Test
    public void callNeedsASubscriptionPanelsOpenAndCloseAndTheHeaderOpensTheProfile() {
        ChatMessageActivity chat = chat(stranger("kim1"));
        // Without a subscription the call button leads to the subscription screen; once
        // isUserSubscribed is set, CallingActivity opens and shows the partner's name.
        chat.findViewById(R.id.call).performClick();
        assertEquals(SubscriptionScreen.class.getName(), next(chat).getComponent().getClassName());
        UserSession.editor.putBoolean("isUserSubscribed", true).commit();
        chat.findViewById(R.id.call).performClick();
        Intent call = next(chat);
        assertEquals(CallingActivity.class.getName(), call.getComponent().getClassName());
        CallingActivity calling = TestSupport.open(CallingActivity.class, call);
        assertEquals("Kim kim1", ((TextView) calling.findViewById(R.id.userName)).getText().toString());

        // The more panel shows on click, and its back button hides it only after one second of
        // looper time.
        chat.findViewById(R.id.extra_menu_option).performClick();
        assertEquals(View.VISIBLE, chat.moreLayout.getVisibility());
        chat.findViewById(R.id.back_more_option).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, chat.moreLayout.getVisibility());
        // The gems button opens the subscription panel, watching an ad with none loaded gives a
        // toast, and closing hides the panel after one second.
        chat.findViewById(R.id.gems).performClick();
        assertEquals(View.VISIBLE, chat.subsLayout.getVisibility());
        chat.findViewById(R.id.watch_ad_action).performClick();
        assertEquals("No ad available right now", ShadowToast.getTextOfLatestToast());
        chat.findViewById(R.id.survery_action).performClick();
        chat.findViewById(R.id.close_btn).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, chat.subsLayout.getVisibility());

        // The header image opens UserProfileView with the partner's UserDataModel under
        // usr_prof_data.
        chat.userImage.performClick();
        Intent profile = next(chat);
        assertEquals(UserProfileView.class.getName(), profile.getComponent().getClassName());
        assertEquals("kim1", ((UserDataModel) profile.getSerializableExtra("usr_prof_data")).getUserId());
    }
}
