package com.ixreria.chat_master.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.ixreria.chat_master.Models.ReplyModel;

import java.util.ArrayList;
import java.util.HashMap;

public class LikeToggleListener implements OnCompleteListener <DocumentSnapshot>{

    public final HashMap updates;
    public final DocumentReference reference;
    public final ReplyListActivity activity;
    public final int position;

    public LikeToggleListener(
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
        if (task.isSuccessful()){
            ReplyModel reply = task.getResult().toObject(ReplyModel.class);

            ArrayList<String> likedList = new ArrayList<>();
            ArrayList<String> dislikedList = new ArrayList<>();
            likedList = reply.getLikedUserList();

            dislikedList = reply.getDislikedUserList();

            long liked = reply.getR_like_count();
            long disliked = reply.getR_dislike_count();

            if (reply.getLikedUserList().contains(activity.userSession.getUserId())){
                //remove the existing like
                likedList.remove(activity.userSession.getUserId());
                liked = liked - 1;
                updates.put("likedUserList", FieldValue.arrayRemove(activity.userSession.getUserId()));
                updates.put("r_like_count", reply.getR_like_count() - 1);
            }
            else if (reply.getDislikedUserList().contains(activity.userSession.getUserId())){
                dislikedList.remove(activity.userSession.getUserId());
                disliked = disliked - 1;
                updates.put("dislikedUserList", FieldValue.arrayRemove(activity.userSession.getUserId()));
                updates.put("r_dislike_count", reply.getR_dislike_count() - 1);

                //like next
                likedList.add(activity.userSession.getUserId());
                liked = liked + 1;
                updates.put("likedUserList", FieldValue.arrayUnion(activity.userSession.getUserId()));
                updates.put("r_like_count", reply.getR_like_count() + 1);

            }
            reference.update(updates).addOnCompleteListener(new LikeUpdateListener(this,dislikedList,likedList,liked,disliked));
        }
    }
}
