/*
 * Decides a dislike toggle from the freshly read comment document and writes it. It starts from
 * the server's lists and counts and applies one of three cases for the session user. It puts the
 * matching arrayUnion, arrayRemove and increment operations into the map passed in by
 * toggleDislike. It then passes the expected lists and counts to DislikeUpdateListener, which
 * updates the local row.
 */
package app.chat.ui;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.ixreria.chat_master.Models.CommentModel;

import java.util.ArrayList;
import java.util.HashMap;

public class DislikeToggleListener implements OnCompleteListener<DocumentSnapshot> {
    private final HashMap map;
    private final DocumentReference reference;
    final int position;
    CommentsFragment fragment;

    public DislikeToggleListener(CommentsFragment fragment, HashMap map, DocumentReference reference, int position) {
        this.fragment = fragment;
        this.map = map;
        this.reference = reference;
        this.position = position;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        // A failed read or a missing document ends the vote here by clearing the shared flag.
        if (task.isSuccessful() && task.getResult().exists()) {
            CommentModel model = task.getResult().toObject(CommentModel.class);
            ArrayList dislikedList = new ArrayList();
            ArrayList likedList = new ArrayList();
            ArrayList likedUserList = model.getLikedUserList();
            ArrayList dislikedUserList = model.getDislikedUserList();
            long likecount = model.getC_like_count();
            long dislikecount = model.getC_dislike_count();
            // Already liked: the like is removed and a dislike added in one update. For example, 3
            // likes and 1 dislike become 2 and 2.
            if (model.getLikedUserList().contains(fragment.session.getUserId())) {
                likedUserList.remove(fragment.session.getUserId());
                likecount -= 1;
                map.put("likedUserList", FieldValue.arrayRemove(fragment.session.getUserId()));
                map.put("c_like_count", FieldValue.increment(-1));


                dislikedUserList.add(fragment.session.getUserId());
                dislikecount += 1;
                map.put("dislikedUserList", FieldValue.arrayUnion(fragment.session.getUserId()));
                map.put("c_dislike_count", FieldValue.increment(1));
            } else if (model.getDislikedUserList().contains(fragment.session.getUserId())) {
                dislikedUserList.remove(fragment.session.getUserId());
                dislikecount -= 1;
                map.put("dislikedUserList", FieldValue.arrayRemove(fragment.session.getUserId()));
                map.put("c_dislike_count", FieldValue.increment(-1));
            } else {
                dislikedUserList.add(fragment.session.getUserId());
                dislikecount += 1;
                map.put("dislikedUserList", FieldValue.arrayUnion(fragment.session.getUserId()));
                map.put("c_dislike_count", FieldValue.increment(1));
            }

            // All field changes go into a single update call, so in the switch case the like
            // removal and the dislike addition are written together.
            reference.update(map)
                    .addOnCompleteListener(new DislikeUpdateListener(this, dislikedUserList, likedUserList, likecount, dislikecount));

        } else {
            fragment.fetchInProgress = false;
        }
    }
}
