/*
 * Failure listener that logs the exception message of the failed subscription task; the fragment,
 * its views and its fields are left untouched.
 */
package app.chat.ui;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

// The comment's reply-notification topic subscription failed.
public class TopicSubscribeFailureListener implements OnFailureListener {
    public final CommentsFragment fragment;

    public TopicSubscribeFailureListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.e("", " topic is subscribe failed " + e.getMessage());
    }
}
