/*
 * Runs a chain of deletions after an earlier Firebase task succeeds. Each step starts only when
 * the one before it reports success. The chain removes the other user's message node from the
 * realtime database and deletes each user's entry from the other's chat list in Firestore. It may
 * then add this device to the other user's list of devices with AI replies turned off, and finally
 * shows a toast and closes the activity. Every step reads its handles and ids from the public
 * fields of the ChatMessageActivity it was given.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FieldValue;
import com.ixreria.chat_master.Activity.ChatMessageActivity;

import java.util.HashMap;

public class ChatDeleteListener implements OnCompleteListener<Void> {

    /**
     * Activity whose database handles, session, other-user data and views every step of the chain
     * reads or updates.
     */
    public final ChatMessageActivity activity;

    public ChatDeleteListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    // Removes the conversation from the realtime database and both users' chat lists,
    // then turns off the other user's AI replies for this device if needed.
    @Override
    public void onComplete(Task<Void> task) {
        // Nothing happens unless the outer task succeeded, so a failed outer task leaves the
        // conversation and both chat lists untouched.
        if (task.isSuccessful()) {
            // The path is messages, then the other user's device id, the other user's id and this
            // user's id, so the whole node for this pair goes before any Firestore change is made.
            activity.database.getReference("messages").child(activity.otherUser.getUserDeviceId()).child(activity.otherUserId).child(activity.userSession.getUserId()).removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {

                @Override
                public void onComplete(Task<Void> task) {
                    // A failed realtime removal ends the chain here with no toast and no change to
                    // the lists.
                    if (task.isSuccessful()) {

                        // Deletes the other user's entry from this user's chat list; this is the
                        // only step in the chain with a failure listener.
                        b.w.t.chatList(activity.getApplication(), activity.userSession.getUserId()).document(activity.otherUserId).delete().addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                if (task.isSuccessful()) {
                                    // Mirror delete: removes this user's entry from the other
                                    // user's chat list, so the conversation disappears for both
                                    // sides.
                                    b.w.t.chatList(activity.getApplication(), activity.otherUserId).document(activity.userSession.getUserId())

                                            .delete().addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(Task<Void> task) {
                                            if (task.isSuccessful()) {
                                                // The AI write runs only when the other user has AI
                                                // and this device is not yet in the deactivation
                                                // list; otherwise the chain goes straight to the
                                                // toast and finish.
                                                if (activity.otherUser.isHasUserAi() && !activity.otherUser.getDeactivateAiForUsersDevId().contains(activity.userSession.getDeviceId())) {
                                                    HashMap<String, Object> updates = new HashMap<>();
                                                    // arrayUnion adds the device id only if it is
                                                    // absent, so the array never holds it twice.
                                                    updates.put("deactivateAiForUsersDevId", FieldValue.arrayUnion(activity.userSession.getDeviceId()));
                                                    activity.firestore.collection("UserData").document(activity.otherUser.getUserId()).update(updates).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                        @Override
                                                        public void onComplete(Task<Void> task) {
                                                            // Here the toast and finish wait for the Firestore
                                                            // update; if that update fails, the activity stays
                                                            // open with no message.
                                                            if (task.isSuccessful()) {
                                                                Toast.makeText(activity, "All Chat messages deleted successfully", Toast.LENGTH_SHORT).show();
                                                                activity.finish();
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    Toast.makeText(activity, "All Chat messages deleted successfully", Toast.LENGTH_SHORT).show();
                                                    activity.finish();

                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                Log.e("", "this is error " + e.getMessage());
                                // the chat stays in the list: no removal on pause, the progress stops and the user hears of it
                                activity.chatDeleted = false;
                                activity.loadingProgress.setVisibility(View.GONE);
                                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }

            });
        }
    }
}
