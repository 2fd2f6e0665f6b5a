/*
 * Failure callback for a chat screen task; it only writes the exception message to the error log
 * and leaves the screen's state unchanged.
 */
package app.callbacks;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.ixreria.chat_master.Activity.ChatMessageActivity;

public class ChatErrorListener implements OnFailureListener {

    public final ChatMessageActivity chatActivity;

    public ChatErrorListener(ChatMessageActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.e("", "exception error is " + e.getMessage());
    }
}
