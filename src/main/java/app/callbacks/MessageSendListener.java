/*
 * Carries a sent chat message through its follow-up writes once the first write succeeds. It
 * copies the message values to the Realtime Database path
 * messages/deviceId/otherUserId/currentUserId/key. It then updates both users' chat-list entries
 * with a last-message summary in one Firestore batch. After the batch commits, it runs any pending
 * AI text through the activity's filter and schedules ChatMessageActivity.processAiReplies ten
 * seconds later. Each stage starts only if the one before it succeeded, and the activity's fields
 * supply the other user, the session and the AI state.
 */
package app.callbacks;

import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;
import com.ixreria.chat_master.Activity.ChatMessageActivity;

import app.lib.util.log.LogHelper;
import b.w.t;

import java.util.HashMap;

public class MessageSendListener implements OnCompleteListener<Void> {
    public final ChatMessageActivity activity;
    public final FirebaseDatabase database;
    public final String key;
    public final HashMap values;
    /**
     * Type 2 marks a media message, whose summary text becomes "Media message"; any other value
     * uses the AI message text.
     */
    public final int messageType;
    public final FirebaseFirestore firestore;

    public MessageSendListener(ChatMessageActivity activity, FirebaseDatabase database, String key,
                                 HashMap values, int messageType, FirebaseFirestore firestore) {
        this.activity = activity;
        this.database = database;
        this.key = key;
        this.values = values;
        this.messageType = messageType;
        this.firestore = firestore;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // A failed first write stops the chain, so neither the database copy nor the chat-list
        // update is made.
        if (task.isSuccessful()) {
            // Example: other device "d1", other user "u2", current user "u1" and key "k9" write to
            // messages/d1/u2/u1/k9.
            database
                    .getReference("messages")
                    .child(activity.otherUser.getUserDeviceId())
                    .child(activity.otherUser.getUserId())
                    .child(activity.userSession.getUserId())
                    .child(key).setValue(values)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                try {
                                    HashMap lastMessageInfo = new HashMap<String, Object>();
                                    lastMessageInfo.put("hasNewMsg", true);
                                    lastMessageInfo.put("lastMsgType", messageType);
                                    // The sender recorded in the summary is the other user's id,
                                    // for both entries.
                                    lastMessageInfo.put("lastMsgSentUserId", activity.otherUser.getUserId());
                                    lastMessageInfo.put("lastMsgTimeStamp", FieldValue.serverTimestamp());
                                    if (messageType == 2)
                                        lastMessageInfo.put("lastMsgContent", "Media message");
                                    else
                                        lastMessageInfo.put("lastMsgContent", activity.lastAiMessage.text.trim());
                                    // Throws when the other user has no images; the catch below
                                    // then skips both chat-list writes.
                                    lastMessageInfo.put("frndUserImg", activity.otherUser.getUserImgList().get(0));
                                    lastMessageInfo.put("frndUserGender", activity.otherUser.getUserGender());
                                    lastMessageInfo.put("frndUserName", activity.otherUser.getUserName());
                                    lastMessageInfo.put("frndUserId", activity.otherUser.getUserId());

                                    // A batch applies both chat-list writes together or not at
                                    // all, so the two users' summaries cannot end up different.
                                    WriteBatch writeBatch = firestore.batch();
                                    // The entry under the current user's chat list is keyed by the
                                    // other user's id and carries the other user's name, gender,
                                    // image and id.
                                    writeBatch.set(t.chatList(activity.getApplication(), activity.userSession.getUserId()).document(activity.otherUser.getUserId()),
                                            lastMessageInfo, SetOptions.merge());
                                    //write logged in user last message info to her frnd collection
                                    lastMessageInfo.put("frndUserGender", activity.userSession.getGender());
                                    lastMessageInfo.put("frndUserName", activity.userSession.getUserName());
                                    lastMessageInfo.put("frndUserImg", activity.userSession.getUserImage());
                                    lastMessageInfo.put("frndUserId", activity.userSession.getUserId());

                                    writeBatch.set(t.chatList(activity.getApplication(), activity.otherUser.getUserId()).document(activity.userSession.getUserId()),
                                            lastMessageInfo, SetOptions.merge());
                                    // Failures are only logged with their cause; the AI steps
                                    // below run only on success.
                                    writeBatch.commit()
                                            .addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(@NonNull Exception e) {
                                                    Log.e("",LogHelper.newBuilder(" error ").append(e.getCause()).toString());
                                                }
                                            })
                                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                @Override
                                                public void onComplete(@NonNull Task<Void> task) {
                                                    if (task.isSuccessful()) {
                                                        // check for any ai message to respond
                                                        if (activity.pendingAiText.length() > 0)
                                                            activity.filterIncomingMessage(activity.pendingAiText);
                                                        // new Handler() uses the looper of the thread
                                                        // running this callback; Task listeners added
                                                        // without an executor run on the main thread.
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // The Runnable reads these activity fields when the
                                                                // delay ends, not when it is scheduled, so changes
                                                                // made during the ten seconds are seen.
                                                                ChatMessageActivity.processAiReplies(activity, activity.messages,
                                                                        activity.isAiAlive,
                                                                        activity.aiMessages,
                                                                        activity.aiMessageTexts,
                                                                        activity.otherUser,
                                                                        activity.lastAiMessage);
                                                            }
                                                        }, 10000);
                                                        Log.e("", "data write success");
                                                    }
                                                }
                                            });
                                } catch (Exception e) {
                                    // Catches anything thrown while building the summary or the
                                    // batch, such as an empty image list, and logs it; the
                                    // Realtime Database copy already written stays.
                                    LogHelper.logException(e, LogHelper.newBuilder(" error "), "");
                                }
                            }
                        }
                    });
        }
    }
}
