/*
 * Reacts to a realtime database read about which user holds this device's chat slot. A stored user
 * id that differs from the session's turns the AI off for the device. When no value is stored, the
 * session user claims the slot.
 */
package app.callbacks;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.ixreria.chat_master.Activity.ChatMessageActivity;

public class ChatUserValueListener implements ValueEventListener {

    public final ChatMessageActivity chatActivity;

    public ChatUserValueListener(ChatMessageActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()) {

            // A snapshot that exists is expected to carry a non-null value, and its string form is
            // taken as the stored user id.
            String currentCheckUserId = snapshot.getValue().toString();

            // Case is ignored, so a stored "ABC" and a session "abc" count as the same user and
            // nothing is switched off.
            if (!currentCheckUserId.equalsIgnoreCase(chatActivity.userSession.getUserId())) {
                chatActivity.isAiAlive = false;
                chatActivity.deactivateAiForDevice();
            }

            Log.e("", "Now user exist already " + snapshot + " value " + currentCheckUserId + " user id " + chatActivity.userSession.getUserId());

        } else {
            Log.e("", "this new user adding ");
            // The path is chatsi, then the other user's id, then this device id, and the value is
            // the session user id.
            chatActivity.database.getReference().child("chatsi").child(chatActivity.otherUserId).child(chatActivity.userSession.getDeviceId()).setValue(chatActivity.userSession.getUserId());
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
