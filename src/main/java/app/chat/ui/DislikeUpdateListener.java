/*
 * Applies the result of a dislike toggle to the local comment row once the Firestore write
 * finishes. It reads the fragment and the row position from the DislikeToggleListener that created
 * it.
 */
package app.chat.ui;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

public class DislikeUpdateListener implements OnCompleteListener<Void> {
    private final ArrayList dislikedList;
    private final ArrayList likedList;
    private final long likeCount;
    private final long dislikeCount;
    private final DislikeToggleListener toggle;

    public DislikeUpdateListener(DislikeToggleListener toggle, ArrayList dislikedList, ArrayList likedList, long likeCount, long dislikeCount) {
        this.toggle = toggle;
        this.dislikedList = dislikedList;
        this.likedList = likedList;
        this.likeCount = likeCount;
        this.dislikeCount = dislikeCount;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // Cleared whether or not the write succeeded, which ends the vote that toggleDislike
        // started.
        toggle.fragment.fetchInProgress = false;
        // On success, the lists and counts computed before the write replace the row's values. On
        // failure the row is left as it was.
        if (task.isSuccessful()) {
            toggle.fragment.comments.get(toggle.position).setDislikedUserList(dislikedList);
            toggle.fragment.comments.get(toggle.position).setLikedUserList(likedList);
            toggle.fragment.comments.get(toggle.position).setC_like_count(likeCount);
            toggle.fragment.comments.get(toggle.position).setC_dislike_count(dislikeCount);
            toggle.fragment.adapter.notifyItemChanged(toggle.position);
        }
    }
}
