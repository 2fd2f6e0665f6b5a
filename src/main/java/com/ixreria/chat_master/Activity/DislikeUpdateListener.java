package com.ixreria.chat_master.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

/**
 * After a successful toggle write, this copies the recomputed lists and counts into the local
 * comment and redraws that row. The stored position must still match that comment.
 */
public class DislikeUpdateListener implements OnCompleteListener<Void>{
    public final ArrayList dislikedUsers;
    public final ArrayList likedUsers;
    public final long likeCount;
    public final long dislikeCount;
    public final DislikeToggleListener outer;
    public DislikeUpdateListener(DislikeToggleListener l, ArrayList dl, ArrayList ll, long lc, long dc){
        this.outer = l; this.dislikedUsers = dl; this.likedUsers = ll; this.likeCount = lc; this.dislikeCount = dc;
    }
    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // The guard is released only when the write succeeds.
            outer.owner.isProcessing = false;
            outer.owner.comments.get(outer.position).setDislikedUserList(dislikedUsers);
            outer.owner.comments.get(outer.position).setLikedUserList(likedUsers);
            outer.owner.comments.get(outer.position).setC_like_count(likeCount);
            outer.owner.comments.get(outer.position).setC_dislike_count(dislikeCount);
            outer.owner.commentAdapter.notifyItemChanged(outer.position);
        }
    }
}
