/*
 * Finishes a dislike toggle once the Firestore update returns. It releases the vote guard and,
 * only on success, copies the precomputed lists and counts into the cached model at the stored
 * position and redraws that row. After a failed write the row is left unchanged and keeps showing
 * its state before the tap. The nested Reply class does the same for a reply, clearing
 * ReplyListActivity's busy flag and updating its replies list and adapter.
 */
package com.ixreria.chat_master.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

public class DislikeUpdateListener implements OnCompleteListener<Void>{
    /**
     * Values computed by DislikeToggleListener from its snapshot, set on the model unchanged.
     */
    public final ArrayList dislikedUsers;
    public final ArrayList likedUsers;
    public final long likeCount;
    public final long dislikeCount;
    /**
     * Gives access to the owning activity and the row position.
     */
    public final DislikeToggleListener outer;
    public DislikeUpdateListener(DislikeToggleListener outer, ArrayList dislikedUsers, ArrayList likedUsers, long likeCount, long dislikeCount){
        this.outer = outer; this.dislikedUsers = dislikedUsers; this.likedUsers = likedUsers; this.likeCount = likeCount; this.dislikeCount = dislikeCount;
    }
    @Override
    public void onComplete(Task<Void> task) {
        // The guard is released whether or not the write succeeds.
        outer.owner.isProcessing = false;
        if (task.isSuccessful()) {
            // All four fields are replaced together. For example, a read of 7 likes and 0 dislikes
            // by a user who had liked gives 6 and 1 here.
            outer.owner.comments.get(outer.position).setDislikedUserList(dislikedUsers);
            outer.owner.comments.get(outer.position).setLikedUserList(likedUsers);
            outer.owner.comments.get(outer.position).setC_like_count(likeCount);
            outer.owner.comments.get(outer.position).setC_dislike_count(dislikeCount);
            // Redraws only the changed row.
            outer.owner.commentAdapter.notifyItemChanged(outer.position);
        }
    }

    // The same for a reply in ReplyListActivity (ReplyModel, r_* counts)
    public static class Reply implements OnCompleteListener <Void>{

        /**
         * Source of the activity and the position of the reply being updated.
         */
        public final DislikeToggleListener.Reply toggleListener;
        public final ArrayList dislikedUserList;
        public final ArrayList likedUserList;
        public final long likeCount,dislikeCount;

        public Reply(
                DislikeToggleListener.Reply toggleListener,
                ArrayList dislikedUserList,
                ArrayList likedUserList,
                long likeCount,
                long dislikeCount
        ) {
            this.toggleListener = toggleListener;
            this.dislikedUserList =dislikedUserList;
            this.likedUserList = likedUserList;
            this.likeCount = likeCount;
            this.dislikeCount = dislikeCount;
        }

        @Override
        public void onComplete(@NonNull Task<Void> task) {
            // Cleared first, success or not, so a failed write does not block voting on the reply
            // screen.
            toggleListener.activity.busy = false;
            if (task.isSuccessful()){
                // The four fields are replaced on the entry at that position in the activity's
                // replies list, and then only that row is redrawn.
                toggleListener.activity.replies.get(toggleListener.position).setDislikedUserList(dislikedUserList);
                toggleListener.activity.replies.get(toggleListener.position).setLikedUserList(likedUserList);
                toggleListener.activity.replies.get(toggleListener.position).setR_like_count(likeCount);
                toggleListener.activity.replies.get(toggleListener.position).setR_dislike_count(dislikeCount);
                toggleListener.activity.replyAdapter.notifyItemChanged(toggleListener.position);
            }
        }
    }
}
