/*
 * Handles the dislike button on the video screen. A tap while screen.isLoaded is true is ignored;
 * otherwise the flag is set first. If the user has already liked or disliked the video, the
 * current document is fetched and passed to VideoReactionCheckListener. If not, the user id is
 * added to dislikedUserList and yt_dislike_count is incremented, and DislikeUpdateListener gets
 * the one-element list.
 */
package app.callbacks;

import android.view.View;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ixreria.chat_master.Activity.VideoPlayScreen;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoDislikeClickListener implements View.OnClickListener {
    public final VideoPlayScreen screen;

    public VideoDislikeClickListener(VideoPlayScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // Acts as an in-flight guard: further taps do nothing while the flag stays true.
        if (screen.isLoaded)
            return;
        screen.isLoaded = true;
        final DocumentReference videoDoc = FirebaseFirestore.getInstance()
                .collection("youtube_videos")
                .document(screen.video.getVideo_id());

        final HashMap<String, Object> updates = new HashMap<>();

        if (screen.video.getDislikedUserList().contains(screen.session.getUserId())
                || screen.video.getLikedUserList().contains(screen.session.getUserId())) {

            videoDoc.get().addOnCompleteListener(new VideoReactionCheckListener(screen, updates, videoDoc));

        } else {
            final ArrayList<String> dislikeList = new ArrayList<>();
            dislikeList.add(screen.session.getUserId());
            updates.put("dislikedUserList", FieldValue.arrayUnion(screen.session.getUserId()));
            // increment(1) is applied on the server, so dislikes from other users at the same
            // moment are all counted.
            updates.put("yt_dislike_count", FieldValue.increment(1));
            videoDoc.update(updates).addOnCompleteListener(new DislikeUpdateListener(screen, dislikeList));
        }
    }
}
