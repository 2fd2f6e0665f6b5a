/*
 * Completion callback for reading the feed's video-list document.
 */
package app.chat.core.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.ixreria.chat_master.Activity.VideoPlayFullScreen;
import com.ixreria.chat_master.Models.VideoModel;

// The feed's video list is read: keep it and play the first video.
public class VideoListLoadListener implements OnCompleteListener<DocumentSnapshot> {
    public final VideoPlayFullScreen screen;

    public VideoListLoadListener(VideoPlayFullScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        // An unsuccessful task changes nothing here.
        if (task.isSuccessful()) {
            DocumentSnapshot documentSnapshot = task.getResult();
            // A missing document yields null, which takes the else branch below.
            VideoModel videoData = documentSnapshot.exists() ? documentSnapshot.toObject(VideoModel.class) : null;
            if (videoData != null && videoData.getVideo_list().size() > 0) {
                // Ids are appended to any the screen already holds.
                screen.videoIds.addAll(videoData.getVideo_list());
                // Post-increment: with videoIndex 0 the first id becomes current and videoIndex
                // moves to 1, so the next pick reads the second id.
                screen.currentVideoId = screen.videoIds.get(screen.videoIndex++);
                screen.playVideo();
            } else {
                // With no ids, the progress bar is hidden, and a short toast plus an error log
                // take the place of playback.
                screen.progressBar.setVisibility(View.GONE);
                Toast.makeText(screen, "No data found ", Toast.LENGTH_SHORT).show();
                Log.e("", "doc not exist fullVideoCollcetion");
            }
        }
    }
}
