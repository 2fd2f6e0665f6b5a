/*
 * Watches a realtime-database node and shows or hides the chat screen's typing indicator according
 * to its is_typing child.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.ixreria.chat_master.Activity.ChatMessageActivity;

public class TypingStatusListener implements ValueEventListener {

    public final ChatMessageActivity activity;

    public TypingStatusListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // A cancelled listener is only logged, and the indicator keeps its last state.
        Log.w("", "loadPost:onCancelled", databaseError.toException());
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A missing node or a missing is_typing child leaves the indicator as it is.
        if (dataSnapshot.exists() && dataSnapshot.hasChild("is_typing")) {
            // The cast expects the is_typing child to hold a Boolean value.
            boolean isTyping = (Boolean) dataSnapshot.child("is_typing").getValue();
            if (isTyping) {
                activity.isTypingText.setVisibility(View.VISIBLE);
            } else {
                activity.isTypingText.setVisibility(View.GONE);
            }
        }
    }
}
