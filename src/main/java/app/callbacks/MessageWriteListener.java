/*
 * Works like MessageSendListener, but for a message described by an AiMessage and a UserDataModel.
 * Once the first write succeeds, it stores values in the Realtime Database at messages/model
 * device id/model user id/current user id/key. It then writes both users' chat-list summaries in a
 * single Firestore batch. No AI processing follows; a successful batch is only logged. Each stage
 * starts only if the one before it succeeded.
 */
package app.callbacks;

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
import com.ixreria.chat_master.Models.UserDataModel;

import app.resources.AiMessage;
import app.lib.util.log.LogHelper;
import b.w.t;

import java.util.HashMap;

public class MessageWriteListener implements OnCompleteListener<Void> {
    public final ChatMessageActivity activity;
    public final FirebaseDatabase database;
    /**
     * Profile of the user whose message path and chat-list entry are written; it plays the part
     * otherUser plays in MessageSendListener.
     */
    public final UserDataModel model;
    public final String key;
    public final HashMap values;
    /**
     * Supplies the summary's type and text; its text must not be null, since it is trimmed without
     * a check.
     */
    public final AiMessage messageInfo;
    public final FirebaseFirestore firestore;

    public MessageWriteListener(ChatMessageActivity activity, FirebaseDatabase database,
                                 UserDataModel model, String key, HashMap values,
                                 AiMessage messageInfo, FirebaseFirestore firestore) {
        this.activity = activity;
        this.database = database;
        this.model = model;
        this.key = key;
        this.values = values;
        this.messageInfo = messageInfo;
        this.firestore = firestore;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // A failed first task stops here, leaving both the Realtime Database copy and the chat
        // lists unwritten.
        if (task.isSuccessful()) {
            database
                    .getReference("messages")
                    .child(model.getUserDeviceId())
                    .child(model.getUserId())
                    .child(activity.userSession.getUserId())
                    .child(key).setValue(values)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                try {
                                    HashMap lastMessageInfo = new HashMap<String, Object>();
                                    lastMessageInfo.put("hasNewMsg", true);
                                    lastMessageInfo.put("lastMsgType", messageInfo.type);
                                    // The model's user is recorded as the sender, so both entries
                                    // show the message as coming from that user.
                                    lastMessageInfo.put("lastMsgSentUserId", model.getUserId());
                                    lastMessageInfo.put("lastMsgTimeStamp", FieldValue.serverTimestamp());
                                    // Example: text "  hi  " is stored as "hi"; a null text
                                    // throws, and the catch below skips the batch.
                                    lastMessageInfo.put("lastMsgContent", messageInfo.text.trim());
                                    // Needs at least one image in the model's list; an empty list
                                    // throws IndexOutOfBoundsException, which is caught below.
                                    lastMessageInfo.put("frndUserImg", model.getUserImgList().get(0));
                                    lastMessageInfo.put("frndUserGender", model.getUserGender());
                                    lastMessageInfo.put("frndUserName", model.getUserName());
                                    lastMessageInfo.put("frndUserId", model.getUserId());

                                    // Both entries commit atomically: either both chat lists show
                                    // the new summary or neither does.
                                    WriteBatch writeBatch = firestore.batch();
                                    writeBatch.set(t.chatList(activity.getApplication(), activity.userSession.getUserId())
                                                    .document(model.getUserId()),
                                            lastMessageInfo, SetOptions.merge());
                                    //write logged in user last message info to her frnd collection
                                    lastMessageInfo.put("frndUserGender", activity.userSession.getGender());
                                    lastMessageInfo.put("frndUserName", activity.userSession.getUserName());
                                    lastMessageInfo.put("frndUserImg", activity.userSession.getUserImage());
                                    lastMessageInfo.put("frndUserId", activity.userSession.getUserId());

                                    writeBatch.set(t.chatList(activity.getApplication(), model.getUserId()).document(activity.userSession.getUserId()),
                                            lastMessageInfo, SetOptions.merge());
                                    writeBatch.commit()
                                            .addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(@NonNull Exception e) {
                                                    Log.e("", LogHelper.newBuilder(" error ").append(e.getCause()).toString());
                                                }
                                            })
                                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                @Override
                                                public void onComplete(@NonNull Task<Void> task) {
                                                    if (task.isSuccessful()) {
                                                        Log.e("", "data write success");
                                                    }
                                                }
                                            });
                                } catch (Exception e) {
                                    // Exceptions from building the summary or the batch are logged
                                    // and swallowed; the Realtime Database copy already written is
                                    // not undone.
                                    LogHelper.logException(e, LogHelper.newBuilder(" error "), "");
                                }
                            }
                        }
                    });
        }
    }
}
