/*
 * Handles the re-read of a comment that likeComment makes when the cached model shows an earlier
 * vote by this user. From the fresh snapshot it decides the new state and fills the map it was
 * given with matching arrayRemove, arrayUnion and increment entries. It also works out the lists
 * and counts the row should show afterwards. It then writes the map and passes those values to
 * LikeUpdateListener, which clears isProcessing and updates the cached comment. A failed read or a
 * missing document clears the guard with no write. The nested Reply class repeats this for
 * replies, guarded by ReplyListActivity's busy flag.
 */
package com.ixreria.chat_master.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.ixreria.chat_master.Models.CommentModel;
import com.ixreria.chat_master.Models.ReplyModel;

import java.util.ArrayList;
import java.util.HashMap;

// Re-reads the comment: removes the user's like, turns a dislike into a like, or adds a missing like
public class LikeToggleListener implements OnCompleteListener<DocumentSnapshot> {
    /**
     * Activity whose session, guard, comment list and adapter this listener and LikeUpdateListener
     * use.
     */
    public final CmntForVideos owner;
    /**
     * Empty when handed in by likeComment. Only the entries added below are written.
     */
    public final HashMap updates;
    /**
     * Index into owner.comments of the tapped row.
     */
    public final int position;
    public final DocumentReference commentRef;
    public LikeToggleListener(CmntForVideos owner, HashMap updates, DocumentReference commentRef, int position) {this.owner=owner; this.updates=updates; this.commentRef=commentRef; this.position=position;}
    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        // A deleted document counts as a failed read.
        if (task.isSuccessful() && task.getResult().exists()) {
            CommentModel currentComment = task.getResult().toObject(CommentModel.class);
            ArrayList<String> likedUsers = new ArrayList<>(), dislikedUsers = new ArrayList<>();
            // The lists come from the snapshot, so the result reflects the server's current voters
            // rather than the cached row.
            likedUsers = currentComment.getLikedUserList();
            dislikedUsers = currentComment.getDislikedUserList();
            // For example, a read of 3 likes with the user in likedUserList ends at 2 locally.
            long likeCount = currentComment.getC_like_count();
            long dislikeCount = currentComment.getC_dislike_count();
            // Checked before the dislike list, so an id in both lists is treated as an existing
            // like and only that like is removed.
            if (currentComment.getLikedUserList().contains(owner.userSession.getUserId())) {
                likedUsers.remove(owner.userSession.getUserId());
                likeCount--;
                updates.put("likedUserList", FieldValue.arrayRemove(owner.userSession.getUserId()));
                // Counts change by increment, as for a first vote, so votes landing at the same
                // time add up instead of one overwriting the other.
                updates.put("c_like_count", FieldValue.increment(-1));
            } else if (currentComment.getDislikedUserList().contains(owner.userSession.getUserId())) {
                // A dislike becomes a like, so both counts move. For example, 4 likes and 1
                // dislike read become 5 and 0.
                dislikedUsers.remove(owner.userSession.getUserId());
                dislikeCount--;
                updates.put("dislikedUserList", FieldValue.arrayRemove(owner.userSession.getUserId()));
                updates.put("c_dislike_count", FieldValue.increment(-1));
                likedUsers.add(owner.userSession.getUserId());
                likeCount++;
                updates.put("likedUserList", FieldValue.arrayUnion(owner.userSession.getUserId()));
                updates.put("c_like_count", FieldValue.increment(1));
            } else {
                // Reached when the cached row showed a vote the server no longer has, so this
                // becomes a fresh like.
                likedUsers.add(owner.userSession.getUserId());
                likeCount++;
                updates.put("likedUserList", FieldValue.arrayUnion(owner.userSession.getUserId()));
                updates.put("c_like_count", FieldValue.increment(1));
            }
            // Passes this listener on so LikeUpdateListener can reach the owner and position.
            commentRef.update(updates)
                    .addOnCompleteListener(new LikeUpdateListener(this,dislikedUsers, likedUsers, likeCount, dislikeCount));
        } else {owner.isProcessing = false;}
    }

    // The same for a reply in ReplyListActivity (ReplyModel, r_* counts)
    public static class Reply implements OnCompleteListener <DocumentSnapshot>{

        /**
         * Gets the field changes chosen below and is written to reference.
         */
        public final HashMap updates;
        public final DocumentReference reference;
        /**
         * Supplies the session and busy flag here, and through LikeUpdateListener.Reply, the
         * replies list and adapter.
         */
        public final ReplyListActivity activity;
        public final int position;

        public Reply(
                ReplyListActivity activity,
                HashMap updates,
                DocumentReference reference,
                int position
        ) {
            this.activity = activity;
            this.updates = updates;
            this.reference = reference;
            this.position = position;
        }

        @Override
        public void onComplete(@NonNull Task<DocumentSnapshot> task) {
            // A failed read or a missing reply document clears busy and writes nothing.
            if (task.isSuccessful() && task.getResult().exists()){
                ReplyModel reply = task.getResult().toObject(ReplyModel.class);

                ArrayList<String> likedList = new ArrayList<>();
                ArrayList<String> dislikedList = new ArrayList<>();
                likedList = reply.getLikedUserList();

                dislikedList = reply.getDislikedUserList();

                // Starts from the snapshot's r_like_count and r_dislike_count, moved by one to
                // match each increment sent.
                long liked = reply.getR_like_count();
                long disliked = reply.getR_dislike_count();

                // Like first, as for comments. For example, 5 likes read with the user already
                // liking ends at 4.
                if (reply.getLikedUserList().contains(activity.userSession.getUserId())){
                    //remove the existing like
                    likedList.remove(activity.userSession.getUserId());
                    liked = liked - 1;
                    updates.put("likedUserList", FieldValue.arrayRemove(activity.userSession.getUserId()));
                    updates.put("r_like_count", FieldValue.increment(-1));
                }
                else if (reply.getDislikedUserList().contains(activity.userSession.getUserId())){
                    // For example, 0 likes and 2 dislikes read become 1 and 1.
                    dislikedList.remove(activity.userSession.getUserId());
                    disliked = disliked - 1;
                    updates.put("dislikedUserList", FieldValue.arrayRemove(activity.userSession.getUserId()));
                    updates.put("r_dislike_count", FieldValue.increment(-1));

                    //like next
                    likedList.add(activity.userSession.getUserId());
                    liked = liked + 1;
                    updates.put("likedUserList", FieldValue.arrayUnion(activity.userSession.getUserId()));
                    updates.put("r_like_count", FieldValue.increment(1));

                }
                else {
                    // No vote on the server, so a plain new like is added.
                    likedList.add(activity.userSession.getUserId());
                    liked = liked + 1;
                    updates.put("likedUserList", FieldValue.arrayUnion(activity.userSession.getUserId()));
                    updates.put("r_like_count", FieldValue.increment(1));
                }
                // Passes this listener on so the follow-up can reach its activity and position.
                reference.update(updates).addOnCompleteListener(new LikeUpdateListener.Reply(this,dislikedList,likedList,liked,disliked));
            }
            else {
                // Releases the reply screen's guard when nothing is written.
                activity.busy = false;
            }
        }
    }
}
