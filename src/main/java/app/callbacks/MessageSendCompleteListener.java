/*
 * Chains three steps, each started only after the one before it succeeds: the partner's copy in
 * the Realtime Database, then a single Firestore batch holding both chat-list rows, then
 * filterIncomingMessage with botText. A failure in either of the first two steps stops the chain
 * without a log entry; a failed batch is logged. The same message map feeds both the partner's
 * copy and the chat-list summary.
 */
package app.callbacks;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;
import com.ixreria.chat_master.Activity.ChatMessageActivity;

import b.w.t;

import java.util.HashMap;

// After a message I sent is in my copy: writes the partner's copy and both chat-list rows, then lets the AI partner answer.
public class MessageSendCompleteListener implements OnCompleteListener<Void> {
    public final ChatMessageActivity activity;
    public final String messageId;
    public final HashMap<String, Object> message;
    public final String botText;

    public MessageSendCompleteListener(ChatMessageActivity activity, String messageId, HashMap<String, Object> message, String botText) {
        this.activity = activity;
        this.messageId = messageId;
        this.message = message;
        this.botText = botText;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (!task.isSuccessful()) return;
        final String myUid = activity.userSession.getUserId();
        // The path is messages/{partner device id}/{partner id}/{my uid}/{message id}, and the
        // same message id keys both copies.
        activity.database.getReference("messages").child(activity.otherUser.getUserDeviceId()).child(activity.otherUserId)
                .child(myUid).child(messageId).setValue(message).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (!task.isSuccessful()) return;
                HashMap<String, Object> lastMessageInfo = new HashMap<>();
                lastMessageInfo.put("hasNewMsg", true);
                lastMessageInfo.put("lastMsgType", message.get("msgType"));
                lastMessageInfo.put("lastMsgSentUserId", myUid);
                lastMessageInfo.put("lastMsgTimeStamp", FieldValue.serverTimestamp());
                // A msgType equal to Integer 2 is listed as "Media message"; any other type lists
                // its msgContent.
                lastMessageInfo.put("lastMsgContent", Integer.valueOf(2).equals(message.get("msgType")) ? "Media message" : message.get("msgContent"));
                // The partner's image list must have at least one entry, or get(0) throws.
                lastMessageInfo.put("frndUserImg", activity.otherUser.getUserImgList().get(0));
                lastMessageInfo.put("frndUserGender", activity.otherUser.getUserGender());
                lastMessageInfo.put("frndUserName", activity.otherUser.getUserName());
                lastMessageInfo.put("frndUserId", activity.otherUserId);
                // The batch commits both rows together or neither of them, so the two chat lists
                // never disagree about the last message.
                WriteBatch writeBatch = activity.firestore.batch();
                // The merge option overwrites only these fields and keeps the row's other fields.
                writeBatch.set(t.chatList(activity.getApplication(), myUid).document(activity.otherUserId), lastMessageInfo, SetOptions.merge());
                // The copy keeps the type, content and timestamp but swaps the friend fields for
                // my own profile, so each side's row shows the other person.
                HashMap<String, Object> partnerInfo = new HashMap<>(lastMessageInfo);
                partnerInfo.put("frndUserImg", activity.userSession.getUserImage());
                partnerInfo.put("frndUserGender", activity.userSession.getGender());
                partnerInfo.put("frndUserName", activity.userSession.getUserName());
                partnerInfo.put("frndUserId", myUid);
                writeBatch.set(t.chatList(activity.getApplication(), activity.otherUserId).document(myUid), partnerInfo, SetOptions.merge());
                writeBatch.commit().addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // The bot step runs only after both chat-list rows are committed.
                        if (task.isSuccessful()) activity.filterIncomingMessage(botText);
                        else Log.e("", "this is error " + task.getException());
                    }
                });
            }
        });
    }
}
