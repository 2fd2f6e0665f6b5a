/*
 * Runs one conversation between the signed-in user and a partner, who is passed either as a whole
 * profile or by id. Messages live in the realtime database under
 * messages/<deviceId>/<uid>/<otherUid>. A value listener rebuilds the list newest-first on every
 * change, while a send writes this user's copy and hands the rest to completion listeners. Typing
 * state goes into the partner's branch of typingStatus and is read from this user's branch. When
 * the partner has an AI enabled for this device, each user message gets the next canned reply
 * after a pause, one reply at a time. Side panels handle options, gems, subscription, VIP-only
 * partners, blocking, reporting and deletion.
 */
package com.ixreria.chat_master.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChatMessagesAdapter;
import app.callbacks.AiResponseLoader;
import app.callbacks.CallClickListener;
import app.callbacks.CloseVipLayoutClickListener;
import app.callbacks.CloseMoreOptionsClickListener;
import app.callbacks.ChatBackClickListener;
import app.callbacks.ChatDeleteListener;
import app.callbacks.ChatErrorListener;
import app.callbacks.SurveyClickListener;
import app.callbacks.ChatHideRunnable;
import app.callbacks.CloseSubsLayoutClickListener;
import app.callbacks.ShowSubsLayoutClickListener;
import app.callbacks.AiReplyRunnable;
import app.callbacks.ChatOptionClickListener;
import app.callbacks.AdRewardRunnable;
import app.callbacks.ChatUserValueListener;
import app.callbacks.ClearChatListener;
import app.callbacks.ImagePickClickListener;
import app.callbacks.InterstitialLoadListener;
import app.callbacks.MessageSendCompleteListener;
import app.callbacks.MessageSendListener;
import app.callbacks.OpenSubscriptionClickListener;
import app.callbacks.PrivateMomentsClickListener;
import app.callbacks.ReportUserClickListener;
import app.callbacks.SendMessageClickListener;
import app.callbacks.SubscriptionClickListener;
import app.callbacks.TypingStatusListener;
import app.callbacks.TypingTextWatcher;
import app.callbacks.UserProfileOpenClickListener;
import app.callbacks.VipStatusListener;
import app.resources.AiMessage;
import app.resources.ChatNav;
import app.resources.IdUtils;
import app.resources.UserSession;
import b.w.t;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.inmobi.ads.InMobiInterstitial;
import com.ixreria.chat_master.Models.ChatMsgModel;
import com.ixreria.chat_master.Models.UserDataModel;
import com.ixreria.chat_master.R;
import com.pollfish.constants.SurveyFormat;
import com.pollfish.main.PollFish;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

// One conversation: messages from the realtime database, sending, typing state, the AI partner's canned replies,
// and the panels for options, gems/subscription and VIP-only partners.
public class ChatMessageActivity extends AppCompatActivity {

    // the user whose chat is open on this device
    public static String activeChatUserId;

    public UserSession userSession;
    /**
     * The partner; when only an id was passed it stays null until the Firestore fetch finishes,
     * which onActivityResult checks before sending.
     */
    public UserDataModel otherUser;
    public String otherUserId;
    public FirebaseDatabase database;
    public FirebaseFirestore firestore;
    public View subsLayout, vipSubsLayout, moreLayout, privateContentAccess, isTypingText, loadingProgress;
    public TextView privateContentCost, currentlyOwnGem, userNameText;
    public ImageView sendMessageBtn, userImage;
    public EditText userMessageText;
    public RecyclerView messageList;
    public ChatMessagesAdapter messageAdapter;
    /**
     * Kept parallel to messages and newest first: index 0 holds the latest message and its
     * database key.
     */
    public final ArrayList<ChatMsgModel> messages = new ArrayList<>();
    public final ArrayList<String> messageIds = new ArrayList<>();
    /**
     * Also carries the ad reward and AI reply delays, not only the typing check.
     */
    public final Handler typingHandler = new Handler();
    public Runnable typingRunnable;
    public final long typingTimeoutMs = 1500;
    public long lastTypingTime;
    /**
     * 1 after "typing" was last written, 0 after "stopped"; typingRunnable writes only when the
     * computed state differs from this.
     */
    public int typingState;
    /**
     * chatDeleted is set by deleteChatForBoth and read in onPause to pass the removal on to
     * ChatNav.
     */
    public boolean chatDeleted, adFlag, callStarted, isInitialized, interstitialLoaded, inmobiLoaded, startAppShown;
    public boolean isAiAlive, isVipTalkOnly;
    public InMobiInterstitial interstitialAd;
    /**
     * The AI's canned replies not yet used, with their texts alongside; relayAiReply removes each
     * sent reply from both (the text list by its trimmed text), so no reply repeats.
     */
    public final ArrayList<AiMessage> aiMessages = new ArrayList<>();
    public final ArrayList<String> aiMessageTexts = new ArrayList<>();
    public AiMessage lastAiMessage;
    public String pendingAiText = "";
    // true while an AI reply is on its way
    public final boolean[] aiReplyLoading = {false};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_message);
        // Opens the shared preferences; it must exist before openChat reads the user id and the
        // device id.
        userSession = new UserSession(this);
        database = FirebaseDatabase.getInstance();
        firestore = FirebaseFirestore.getInstance();
        subsLayout = findViewById(R.id.subs_layout);
        vipSubsLayout = findViewById(R.id.vip_subs_layout);
        moreLayout = findViewById(R.id.more_layout);
        privateContentAccess = findViewById(R.id.private_content_access);
        privateContentCost = findViewById(R.id.private_content_cost);
        currentlyOwnGem = findViewById(R.id.currently_own_gem);
        isTypingText = findViewById(R.id.is_typing_text);
        loadingProgress = findViewById(R.id.loading_progress);
        userNameText = findViewById(R.id.userName);
        userImage = findViewById(R.id.user_pic);
        sendMessageBtn = findViewById(R.id.sendMessageBtn);
        userMessageText = findViewById(R.id.userMessageText);
        messageList = findViewById(R.id.messageList);
        messageAdapter = new ChatMessagesAdapter(this, messages);
        // reverseLayout is true, so position 0 is drawn at the bottom and the newest message, kept
        // at index 0, sits next to the input box.
        messageList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, true));
        messageList.setAdapter(messageAdapter);

        findViewById(R.id.back_screen).setOnClickListener(new ChatBackClickListener(this));
        userImage.setOnClickListener(new UserProfileOpenClickListener(this));
        userNameText.setOnClickListener(new UserProfileOpenClickListener(this));
        findViewById(R.id.call).setOnClickListener(new CallClickListener(this));
        findViewById(R.id.crown).setOnClickListener(new SubscriptionClickListener(this));
        findViewById(R.id.gems).setOnClickListener(new ShowSubsLayoutClickListener(this));
        findViewById(R.id.extra_menu_option).setOnClickListener(new ChatOptionClickListener(this));
        findViewById(R.id.back_more_option).setOnClickListener(new CloseMoreOptionsClickListener(this));
        findViewById(R.id.private_content).setOnClickListener(new PrivateMomentsClickListener(this));
        findViewById(R.id.remove_messages).setOnClickListener(new ClearChatListener(this));
        findViewById(R.id.delete_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteChatForBoth();
            }
        });
        findViewById(R.id.block).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteChatAndBlockUser();
            }
        });
        findViewById(R.id.report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText reportText = new EditText(ChatMessageActivity.this);
                AlertDialog reportDialog = new AlertDialog.Builder(ChatMessageActivity.this).setTitle("Report user")
                        .setView(reportText).setPositiveButton("Report", null).create();
                // The positive button is given a null listener and replaced only after show(), so
                // pressing it no longer dismisses the dialog by itself; ReportUserClickListener
                // decides when to close.
                reportDialog.show();
                reportDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                        new ReportUserClickListener(ChatMessageActivity.this, reportText, reportDialog, ChatMessageActivity.this));
            }
        });
        findViewById(R.id.close_btn).setOnClickListener(new CloseSubsLayoutClickListener(this));
        findViewById(R.id.subscription_action).setOnClickListener(new OpenSubscriptionClickListener(this));
        findViewById(R.id.survery_action).setOnClickListener(new SurveyClickListener(this));
        findViewById(R.id.watch_ad_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the reward comes a few seconds after an ad was shown
                if (interstitialAd.isReady()) {
                    interstitialAd.show();
                    // AdRewardRunnable runs 6000 ms after show() on typingHandler, whether or not
                    // the user has closed the ad.
                    typingHandler.postDelayed(new AdRewardRunnable(ChatMessageActivity.this), 6000);
                } else {
                    Toast.makeText(ChatMessageActivity.this, "No ad available right now", Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.close_vip).setOnClickListener(new CloseVipLayoutClickListener(this));
        findViewById(R.id.vip).setOnClickListener(new OpenSubscriptionClickListener(this));
        findViewById(R.id.image_message).setOnClickListener(new ImagePickClickListener(this));
        sendMessageBtn.setOnClickListener(new SendMessageClickListener(this));
        userMessageText.addTextChangedListener(new TypingTextWatcher(this));
        // runs typingTimeoutMs after a keystroke: "typing" while keys keep coming, "stopped" once they pause
        typingRunnable = new Runnable() {
            @Override
            public void run() {
                boolean typing = System.currentTimeMillis() - lastTypingTime < typingTimeoutMs;
                // Example: typingState 0 and the last key 500 ms ago gives typing true, which
                // differs from false, so is_typing true is written. Later, 2000 ms after the key,
                // typing is false while the state is 1, so false is written. Nothing is written
                // while the two agree.
                if (typing != (typingState != 0)) {
                    HashMap<String, Object> status = new HashMap<>();
                    status.put("is_typing", typing);
                    updateTypingStatus(ChatMessageActivity.this, status, typing);
                }
            }
        };
        // isReady is checked when the user taps watch-ad, so loading starts as soon as the screen
        // opens.
        interstitialAd = new InMobiInterstitial(this, JavaMainActivity.inMobiInterstitialId, new InterstitialLoadListener(this));
        interstitialAd.load();

        // The extra defaults to true, meaning the caller passed the whole UserDataModel. Otherwise
        // only the partner's id comes, and the profile is fetched before the chat can open.
        if (getIntent().getBooleanExtra("isDetailAvailable", true)) {
            otherUser = (UserDataModel) getIntent().getSerializableExtra("userData");
            otherUserId = otherUser.getUserId();
            openChat();
        } else {
            otherUserId = getIntent().getStringExtra("");
            firestore.collection("UserData").document(otherUserId).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(Task<DocumentSnapshot> task) {
                    // When the document is missing or the fetch fails, openChat is never called
                    // and the screen stays without messages.
                    if (task.isSuccessful() && task.getResult().exists()) {
                        otherUser = task.getResult().toObject(UserDataModel.class);
                        openChat();
                    }
                }
            }).addOnFailureListener(new ChatErrorListener(this));
        }
    }

    // shows the partner and starts listening to the messages, the partner's typing and VIP-only state, and the AI
    private void openChat() {
        userNameText.setText(otherUser.getUserName());
        if (otherUser.getUserImgList().size() > 0) {
            // The placeholder is ic_female for "Female" in any case and ic_male for anything else;
            // no picture is loaded when the image list is empty.
            Glide.with(this).load(FirebaseStorage.getInstance().getReference().child("User_original_images").child(otherUser.getUserImgList().get(0)))
                    .placeholder(otherUser.getUserGender().equalsIgnoreCase("Female") ? R.drawable.ic_female : R.drawable.ic_male).into(userImage);
        }
        final String myUid = userSession.getUserId();
        // The listener stays attached for the screen's life, and each change delivers every
        // message of this user's copy.
        database.getReference("messages").child(IdUtils.getChatId(this)).child(myUid).child(otherUserId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The snapshot holds the whole conversation, so both lists are rebuilt from empty
                // rather than patched.
                messages.clear();
                messageIds.clear();
                for (DataSnapshot row : snapshot.getChildren()) {
                    ChatMsgModel message = new ChatMsgModel((String) row.child("mUID").getValue(), row.getKey(),
                            String.valueOf(row.child("msgContent").getValue()), ((Number) row.child("msgType").getValue()).intValue(),
                            ((Number) row.child("msgTimeStamp").getValue()).longValue(),
                            Boolean.TRUE.equals(row.child("msgSeenStatus").getValue()), Boolean.TRUE.equals(row.child("isAdultMsg").getValue()));
                    // Children come in key order, and keys sent from this screen are send times in
                    // millis, so inserting at 0 leaves the newest message at index 0.
                    messages.add(0, message);
                    messageIds.add(0, row.getKey());
                    // tell the sender's copy that the message was seen
                    if (!message.isMsgSeenStatus() && otherUserId.equals(message.getmUID()))
                        database.getReference("messages").child(otherUser.getUserDeviceId()).child(otherUserId).child(myUid)
                                .child(row.getKey()).child("msgSeenStatus").setValue(true);
                }
                messageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.e("", "this is error " + error.getMessage());
            }
        });
        HashMap<String, Object> seen = new HashMap<>();
        seen.put("hasNewMsg", false);
        // Opening the chat clears hasNewMsg on the partner's row in this user's chat list.
        t.chatList(getApplication(), myUid).document(otherUserId).update(seen);
        // Reads typingStatus/<myUid>/<otherUid>, the branch the partner's updateTypingStatus
        // writes into.
        database.getReference("typingStatus").child(myUid).child(otherUserId).addValueEventListener(new TypingStatusListener(this));
        // A live query on the partner's profile document, handled by VipStatusListener for as long
        // as the screen listens.
        firestore.collection("UserData").whereEqualTo("userId", otherUserId).addSnapshotListener(new VipStatusListener(this));
        // The AI runs only when the partner has one and this device id is not yet in the partner's
        // deactivated list, which deactivateAiForDevice fills.
        if (otherUser.isHasUserAi() && !otherUser.getDeactivateAiForUsersDevId().contains(userSession.getDeviceId())) {
            isAiAlive = true;
            database.getReference("chatsi").child(otherUserId).child(userSession.getDeviceId()).addListenerForSingleValueEvent(new ChatUserValueListener(this));
            firestore.collection("aiUserResponses").document(otherUserId).get().addOnCompleteListener(new AiResponseLoader(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared again in onPause, so it names a chat only while this screen is in front.
        activeChatUserId = otherUserId;
    }

    @Override
    public void onPause() {
        super.onPause();
        activeChatUserId = null;
        // a chat deleted here leaves the chat list when it was opened from there (the list resumes before this screen is destroyed)
        if (chatDeleted) {
            ChatNav.pendingRemove = true;
            ChatNav.removeUserId = otherUserId;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns for other requests, for a cancelled crop, and while the partner profile is still
        // loading.
        if (requestCode != CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE || resultCode != RESULT_OK || otherUser == null) return;
        // the cropped image goes to storage, then a media message (type 2) carries its name under User_original_images
        try {
            InputStream in = getContentResolver().openInputStream(CropImage.getActivityResult(data).getUri());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; the whole image is
            // held in memory before the upload.
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            in.close();
            // Unique per sender and millisecond, e.g. chat_<uid>_<millis>.jpg, so two images sent
            // by one user do not overwrite each other.
            final String imageName = "chat_" + userSession.getUserId() + "_" + System.currentTimeMillis() + ".jpg";
            final StorageReference image = FirebaseStorage.getInstance().getReference().child("User_original_images").child(imageName);
            loadingProgress.setVisibility(View.VISIBLE);
            image.putBytes(bytes.toByteArray()).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot snapshot) {
                    loadingProgress.setVisibility(View.GONE);
                    // The send time in millis doubles as the database key, so the message sorts by
                    // time in the list.
                    String messageId = "" + System.currentTimeMillis();
                    HashMap<String, Object> message = new HashMap<>();
                    message.put("mUID", userSession.getUserId());
                    message.put("messageId", messageId);
                    message.put("msgContent", imageName);
                    message.put("msgType", 2);
                    message.put("msgTimeStamp", ServerValue.TIMESTAMP);
                    message.put("isAdultMsg", false);
                    // An active AI partner counts as having seen the image at once.
                    message.put("msgSeenStatus", otherUser.isHasUserAi() && isAiAlive);
                    database.getReference("messages").child(IdUtils.getChatId(ChatMessageActivity.this)).child(userSession.getUserId())
                            .child(otherUserId).child(messageId).setValue(message)
                            .addOnCompleteListener(new MessageSendCompleteListener(ChatMessageActivity.this, messageId, message, ""));
                }
            }).addOnFailureListener(new ChatErrorListener(this));
        } catch (Exception e) {
            Log.e("", "this is error " + e.getMessage());
        }
    }

    public static void fadeInView(ChatMessageActivity activity, View view) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in_anim));
    }

    /**
     * Clearing any running animation first lets the fade-out replace a fade-in still in progress;
     * ChatHideRunnable gets the view 198 ms after the fade starts.
     */
    public static void fadeOutView(ChatMessageActivity activity, View view) {
        view.clearAnimation();
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out_anim));
        new Handler().postDelayed(new ChatHideRunnable(activity, view), 198);
    }

    public static boolean hasStoragePermissions(ChatMessageActivity activity) {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum equals 0 only when both
        // permissions are granted.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                + ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void updateTypingStatus(ChatMessageActivity activity, HashMap<String, Object> status, boolean typing) {
        // The new state is recorded before the write, so the next typingRunnable comparison sees
        // it even while the write is still in flight.
        activity.typingState = typing ? 1 : 0;
        // Writes into typingStatus/<otherUid>/<myUid>, the branch the partner's screen listens to.
        activity.database.getReference("typingStatus").child(activity.otherUserId).child(activity.userSession.getUserId()).setValue(status);
    }

    // the AI partner answers a message with its next canned reply after a short pause;
    // a message that comes while a reply is on its way waits in pendingAiText
    public void filterIncomingMessage(String text) {
        // Blank or whitespace-only messages, and chats without a live AI, get no reply.
        if (!isAiAlive || text.trim().length() == 0) return;
        // Only the latest waiting text is kept: a second message during the pause overwrites the
        // first one.
        if (aiReplyLoading[0]) {
            pendingAiText = text;
            return;
        }
        pendingAiText = "";
        aiReplyLoading[0] = true;
        // The reply comes 3000 ms later; relayAiReply clears the shared aiReplyLoading flag once
        // the reply is written.
        typingHandler.postDelayed(new AiReplyRunnable(this, false, aiMessages, messages, aiReplyLoading, aiMessageTexts, otherUser), 3000);
    }

    // a while after an AI reply: a user message that is still unanswered gets the next reply
    public static void processAiReplies(ChatMessageActivity activity, ArrayList<ChatMsgModel> chatMessages, boolean aiAlive,
                                        ArrayList<AiMessage> replies, ArrayList<String> replyTexts, UserDataModel aiUser, AiMessage lastReply) {
        // Index 0 is the newest message. When it came from anyone but the AI, its text goes back
        // through filterIncomingMessage. Example: [user "hi", AI "hello"] starts a reply to "hi",
        // while [AI "hello", user "hi"] does nothing.
        if (aiAlive && !activity.isFinishing() && chatMessages.size() > 0 && !aiUser.getUserId().equals(chatMessages.get(0).getmUID()))
            activity.filterIncomingMessage(chatMessages.get(0).getMsgContent());
    }

    // writes the AI's next reply into this user's copy; MessageSendListener then writes the AI's copy and both chat lists
    public static void relayAiReply(ChatMessageActivity activity, ArrayList chatMessages, boolean loading, ArrayList replies,
                                    ArrayList replyTexts, UserDataModel aiUser, AiMessage reply) {
        // Removed from both lists before sending, so this reply can never be picked again.
        replies.remove(reply);
        replyTexts.remove(reply.text.trim());
        activity.lastAiMessage = reply;
        // Cleared here, so the next user message can start a new reply.
        activity.aiReplyLoading[0] = false;
        String messageId = "" + System.currentTimeMillis();
        HashMap<String, Object> message = new HashMap<>();
        message.put("mUID", aiUser.getUserId());
        message.put("messageId", messageId);
        message.put("msgContent", reply.text);
        message.put("msgType", reply.type);
        message.put("msgTimeStamp", ServerValue.TIMESTAMP);
        message.put("isAdultMsg", false);
        // The reply lands in this user's own copy, which this user is reading, so it is stored as
        // seen.
        message.put("msgSeenStatus", true);
        activity.database.getReference("messages").child(IdUtils.getChatId(activity)).child(activity.userSession.getUserId())
                .child(aiUser.getUserId()).child(messageId).setValue(message)
                .addOnCompleteListener(new MessageSendListener(activity, activity.database, messageId, message, reply.type, activity.firestore));
    }

    // this device may not talk to the AI partner any more
    public void deactivateAiForDevice() {
        HashMap<String, Object> update = new HashMap<>();
        // arrayUnion adds the device id only once however often this runs; openChat checks this
        // list before starting the AI.
        update.put("deactivateAiForUsersDevId", FieldValue.arrayUnion(userSession.getDeviceId()));
        firestore.collection("UserData").document(otherUserId).update(update);
    }

    // removes this user's copy of the conversation; ChatDeleteListener then removes the partner's copy and both chat-list rows
    private void deleteChatForBoth() {
        loadingProgress.setVisibility(View.VISIBLE);
        // Set before the removal starts, so onPause reports the chat to ChatNav even if the screen
        // leaves before the removal completes.
        chatDeleted = true;
        database.getReference("messages").child(IdUtils.getChatId(this)).child(userSession.getUserId()).child(otherUserId)
                .removeValue().addOnCompleteListener(new ChatDeleteListener(this));
    }

    // both users list each other as blocked, the partner goes to my blocked list, and the conversation is deleted
    public void deleteChatAndBlockUser() {
        HashMap<String, Object> blockMe = new HashMap<>();
        blockMe.put("blockedUserIds", FieldValue.arrayUnion(userSession.getUserId()));
        // None of the three block writes is awaited; the deletion below starts at once.
        firestore.collection("UserData").document(otherUserId).update(blockMe);
        HashMap<String, Object> blockOther = new HashMap<>();
        blockOther.put("blockedUserIds", FieldValue.arrayUnion(otherUserId));
        firestore.collection("UserData").document(userSession.getUserId()).update(blockOther);
        // Keeps a copy of the partner's profile in this user's blockUsers, keyed by the partner's
        // id and merged into any copy already there.
        firestore.collection("UserData").document(userSession.getUserId()).collection("blockUsers").document(otherUserId).set(otherUser, SetOptions.merge());
        deleteChatForBoth();
    }

    public static void reportUser(ChatMessageActivity activity, String text) {
        HashMap<String, Object> report = new HashMap<>();
        report.put("reportedUserId", activity.otherUserId);
        report.put("reportedByUserId", activity.userSession.getUserId());
        report.put("reportMessage", text);
        report.put("reportTime", FieldValue.serverTimestamp());
        // There is one document per reporter and reported pair, so a repeated report merges into
        // it, while report_number on the partner's profile still rises by one each time.
        activity.firestore.collection("UserReports").document(activity.userSession.getUserId() + "_" + activity.otherUserId)
                .set(report, SetOptions.merge());
        HashMap<String, Object> count = new HashMap<>();
        count.put("report_number", FieldValue.increment(1));
        activity.firestore.collection("UserData").document(activity.otherUserId).update(count);
        // Shown without waiting for either write to finish.
        Toast.makeText(activity, "User reported successfully", Toast.LENGTH_SHORT).show();
    }

    // a Pollfish survey, shown by the SDK as soon as one is available
    public static void showPollfishAd(ChatMessageActivity activity) {
        PollFish.ParamsBuilder pollfishConfigBuilder = new PollFish.ParamsBuilder(activity.getResources().getString(R.string.poolfish_ads_ap_id));
        pollfishConfigBuilder.surveyFormat(SurveyFormat.PLAYFUL);
        PollFish.initWith(activity, pollfishConfigBuilder);
    }

    public void showPearlRewardDialog(ChatMessageActivity activity, int amount) {
        View view = activity.getLayoutInflater().inflate(R.layout.show_pearl_reward_amount_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        ((TextView) view.findViewById(R.id.gems_text)).setText(amount + "+ Free Gems");
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void openMediaMessage(ChatMsgModel message) {
        Intent intent = new Intent(this, OpenMediaFile.class);
        // A media message's msgContent is the stored image name, handed to OpenMediaFile as
        // media_source; is_private is always false when a message is opened from this method.
        intent.putExtra("media_source", message.getMsgContent());
        intent.putExtra("is_private", false);
        startActivity(intent);
    }
}
