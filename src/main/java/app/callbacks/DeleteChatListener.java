/*
 * Continues a chat deletion once an earlier write has succeeded. It deletes the other user's entry
 * from the current user's chat list. If the other user has AI enabled and this device is not yet
 * in their deactivateAiForUsersDevId list, it then adds the device id there before confirming. The
 * toast and finish() come only after every step succeeds. A failed first task, delete or array
 * update ends without closing the screen, and only the delete failure is logged.
 */
package app.callbacks;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FieldValue;
import com.ixreria.chat_master.Activity.ChatMessageActivity;

import app.lib.util.log.LogHelper;
import b.w.t;

import java.util.HashMap;

public class DeleteChatListener implements OnCompleteListener<Void> {
    public final ChatMessageActivity activity;

    public DeleteChatListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // When the earlier task failed, nothing runs: the chat-list entry stays and the screen
        // stays open.
        if (task.isSuccessful()) {
            t.chatList(activity.getApplication(), activity.userSession.getUserId())
                    .document(activity.otherUserId)
                    .delete()
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                // The contains check skips the write when this device is already
                                // listed; arrayUnion would not add a duplicate anyway, but this
                                // saves a round trip.
                                if (activity.otherUser.isHasUserAi() &&
                                        !activity.otherUser.getDeactivateAiForUsersDevId().contains(activity.userSession.getDeviceId())) {
                                    HashMap updates = new HashMap<String, Object>();
                                    // arrayUnion adds the device id on the server without reading
                                    // the array first.
                                    updates.put("deactivateAiForUsersDevId", FieldValue.arrayUnion(activity.userSession.getDeviceId()));
                                    activity.firestore.collection("UserData")
                                            .document(activity.otherUser.getUserId()).update(updates)
                                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                @Override
                                                public void onComplete(@NonNull Task<Void> task) {
                                                    if (task.isSuccessful()) {
                                                        Toast.makeText(activity, "User deleted from your chats", Toast.LENGTH_SHORT).show();
                                                        activity.finish();
                                                    }
                                                }
                                            });

                                } else {
                                    // Users without AI, or whose device is already listed, get the
                                    // same toast and close right after the delete.
                                    Toast.makeText(activity, "User deleted from your chats", Toast.LENGTH_SHORT).show();
                                    activity.finish();
                                }
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // Only the delete failure reaches this logger; the later array update
                            // has no failure listener.
                            LogHelper.logException(e, LogHelper.newBuilder("this is error "), "");
                        }
                    });


        }
    }
}
