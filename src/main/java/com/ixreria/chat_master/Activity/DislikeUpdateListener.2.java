package com.ixreria.chat_master.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

public class DislikeUpdateListener implements OnCompleteListener <Void>{

    public final DislikeToggleListener toggleListener;
    public final ArrayList dislikedUserList;
    public final ArrayList likedUserList;
    public final long likeCount,dislikeCount;

    public DislikeUpdateListener(
            DislikeToggleListener toggleListener,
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
        if (task.isSuccessful()){
            toggleListener.activity.busy = false;
            toggleListener.activity.replies.get(toggleListener.position).setDislikedUserList(dislikedUserList);
            toggleListener.activity.replies.get(toggleListener.position).setLikedUserList(likedUserList);
            toggleListener.activity.replies.get(toggleListener.position).setR_like_count(likeCount);
            toggleListener.activity.replies.get(toggleListener.position).setR_dislike_count(dislikeCount);
            toggleListener.activity.replyAdapter.notifyItemChanged(toggleListener.position);
        }
    }
}
