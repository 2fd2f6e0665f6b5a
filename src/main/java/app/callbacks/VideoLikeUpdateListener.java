/*
 * Applies a first like to the local video model only after the Firestore write completes, then
 * redraws the like state through VideoPlayScreen.updateLikeState.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ixreria.chat_master.Activity.VideoPlayScreen;

import java.util.ArrayList;

// A first like is stored: add it to the shown video and redraw the like state.
public class VideoLikeUpdateListener implements OnCompleteListener<Void> {
    public final VideoPlayScreen screen;
    public final ArrayList<String> likeList;

    public VideoLikeUpdateListener(VideoPlayScreen screen, ArrayList<String> likeList) {
        this.screen = screen;
        this.likeList = likeList;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // isLoaded is cleared whether or not the write succeeded.
        screen.isLoaded = false;
        if (task.isSuccessful()) {
            screen.video.getLikedUserList().addAll(likeList);
            // The count goes up by exactly one, for example 41 to 42, however many ids likeList
            // adds to the liked list.
            screen.video.setYt_like_count(screen.video.getYt_like_count() + 1);
            VideoPlayScreen.updateLikeState(screen);
        }
    }
}
