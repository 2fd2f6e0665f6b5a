/*
 * When the dislike write succeeds, the given user ids are appended to the screen's video, its
 * dislike count goes up by one and the screen redraws its like state; a failed write only resets
 * isLoaded.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ixreria.chat_master.Activity.VideoPlayScreen;

import java.util.ArrayList;

// A first dislike is stored: add it to the shown video and redraw the like state.
public class DislikeUpdateListener implements OnCompleteListener<Void> {
    public final VideoPlayScreen screen;
    public final ArrayList<String> dislikeList;

    public DislikeUpdateListener(VideoPlayScreen screen, ArrayList<String> dislikeList) {
        this.screen = screen;
        this.dislikeList = dislikeList;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // Reset before the success check, so it also changes when the write fails.
        screen.isLoaded = false;
        if (task.isSuccessful()) {
            screen.video.getDislikedUserList().addAll(dislikeList);
            // The count is the screen's own value plus one, for example 7 becomes 8. It is not
            // read back from the server.
            screen.video.setYt_dislike_count(screen.video.getYt_dislike_count() + 1);
            VideoPlayScreen.updateLikeState(screen);
        }
    }
}
