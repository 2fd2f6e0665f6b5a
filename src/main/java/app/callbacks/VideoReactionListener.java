/*
 * Handles a like on a video the user already reacted to. It reads the fresh video document and
 * either undoes an existing like or turns a dislike into a like. The matching
 * arrayRemove/arrayUnion and count entries go into the caller's updates map, which is written to
 * videoRef. Only after that write succeeds does the screen adopt the fresh model and redraw;
 * screen.isLoaded is cleared on every path.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.ixreria.chat_master.Activity.VideoPlayScreen;
import com.ixreria.chat_master.Models.FullVideoModel;

import java.util.HashMap;

// Like on a video the user already reacted to: re-reads the video and removes the like, or turns a dislike into a like.
public class VideoReactionListener implements OnCompleteListener<DocumentSnapshot> {
    public final VideoPlayScreen screen;
    /**
     * The map comes from the caller and entries are added to it, so whatever the caller already
     * put in is written in the same update.
     */
    public final HashMap<String, Object> updates;
    public final DocumentReference videoRef;

    public VideoReactionListener(VideoPlayScreen screen, HashMap<String, Object> updates, DocumentReference videoRef) {
        this.screen = screen;
        this.updates = updates;
        this.videoRef = videoRef;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        // A failed read clears isLoaded and stops without writing anything.
        if (!task.isSuccessful()) {
            screen.isLoaded = false;
            return;
        }
        // The decision uses this fresh read, not the shown model.
        final FullVideoModel current = task.getResult().toObject(FullVideoModel.class);
        String userId = screen.session.getUserId();
        // An existing like is checked first and undone. For example, a like count of 5 is written
        // as 4 and the user id leaves likedUserList.
        if (current.getLikedUserList().contains(userId)) {
            current.getLikedUserList().remove(userId);
            current.setYt_like_count(current.getYt_like_count() - 1);
            updates.put("likedUserList", FieldValue.arrayRemove(userId));
            updates.put("yt_like_count", current.getYt_like_count());
        } else if (current.getDislikedUserList().contains(userId)) {
            current.getDislikedUserList().remove(userId);
            current.setYt_dislike_count(current.getYt_dislike_count() - 1);
            updates.put("dislikedUserList", FieldValue.arrayRemove(userId));
            updates.put("yt_dislike_count", current.getYt_dislike_count());
            current.getLikedUserList().add(userId);
            current.setYt_like_count(current.getYt_like_count() + 1);
            updates.put("likedUserList", FieldValue.arrayUnion(userId));
            updates.put("yt_like_count", current.getYt_like_count());
        }
        // If neither list holds the user, no reaction entries are added and only the caller's
        // entries are written.
        videoRef.update(updates).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                screen.isLoaded = false;
                if (task.isSuccessful()) {
                    // The fresh model, already changed above, becomes the shown video only after
                    // the server accepted the write.
                    screen.video = current;
                    VideoPlayScreen.updateLikeState(screen);
                }
            }
        });
    }
}
