/*
 * Failure callback for subscribing to a comment's messaging topic; it only logs the error message,
 * so the already-posted comment and the screen stay as they are.
 */
package app.callbacks;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.ixreria.chat_master.Activity.CmntForVideos;

public class CommentTopicFailureListener implements OnFailureListener {

    public final CmntForVideos commentScreen;

    public CommentTopicFailureListener(CmntForVideos commentScreen) {
        this.commentScreen = commentScreen;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.e("", " topic is subscribe failed " + e.getMessage());
    }
}
