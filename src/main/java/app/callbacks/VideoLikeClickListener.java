/*
 * Handles the like button on the video screen. isLoaded blocks repeat taps, so each screen gets
 * one attempt: a fresh like is written to the video's Firestore document, or a user who already
 * liked or disliked goes to VideoReactionListener.
 */
package app.callbacks;

import android.view.View;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ixreria.chat_master.Activity.VideoPlayScreen;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoLikeClickListener implements View.OnClickListener {
    public final VideoPlayScreen screen;

    public VideoLikeClickListener(VideoPlayScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // isLoaded is set before the login check, so a tap while logged out also uses up the one
        // attempt.
        if (screen.isLoaded) {
            return;
        }

        screen.isLoaded = true;
        if (!screen.session.isLoggedIn()) {
            return;
        }
        DocumentReference videoRef = FirebaseFirestore.getInstance().collection("youtube_videos").document(screen.video.getVideo_id());
        HashMap<String, Object> updates = new HashMap<>();

        // A user who already reacted goes through the reaction update instead of a fresh like.
        if (screen.video.getDislikedUserList().contains(screen.session.getUserId()) || screen.video.getLikedUserList().contains(screen.session.getUserId())) {
            videoRef.get().addOnCompleteListener(new VideoReactionListener(screen, updates, videoRef));
            return;
        }

        // likeList holds only this user's id and is passed to VideoLikeUpdateListener along with
        // the result.
        ArrayList<String> likeList = new ArrayList<>();
        likeList.add(screen.session.getUserId());
        // arrayUnion and increment are sent in one update of a single document, so the list and
        // the count change together.
        updates.put("likedUserList", FieldValue.arrayUnion(screen.session.getUserId()));
        updates.put("yt_like_count", FieldValue.increment(1L));

        videoRef.update(updates).addOnCompleteListener(new VideoLikeUpdateListener(screen, likeList));

    }
}
