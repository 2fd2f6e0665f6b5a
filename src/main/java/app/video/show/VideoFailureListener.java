/*
 * Failure listener that hides the fragment's progress bar, so the spinner does not stay on screen
 * once the load fails, and logs the exception message; no other fragment state is reset.
 */
package app.video.show;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

// Loading the related-videos document failed: stop the progress bar.
public class VideoFailureListener implements OnFailureListener {
    public final VideoListFragment fragment;

    public VideoFailureListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        fragment.progressBar.setVisibility(View.GONE);
        Log.e("", "this is error " + e.getMessage());
    }
}
