/*
 * Fills the owning StrangerFragment's botAiUsers list from a Firestore query result. When the
 * query succeeds, the list is cleared and each returned document is mapped to a UserDataModel,
 * logged and appended, so the list ends up with one entry per document in shuffled order.
 */
package app.chat.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.ixreria.chat_master.Models.UserDataModel;

import java.util.Collections;

public class AiUsersLoadListener implements OnCompleteListener<QuerySnapshot> {

    public final StrangerFragment owner;

    public AiUsersLoadListener(StrangerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> readAiTask) {
        // A failed query returns at once and leaves the previous list contents as they were.
        if (!readAiTask.isSuccessful()) return;
        // the home view is made again each time home comes back: each load starts afresh, so each bot is in the list once
        owner.botAiUsers.clear();

        for (DocumentSnapshot aiDoc : readAiTask.getResult()) {
            UserDataModel matchedAi = aiDoc.toObject(UserDataModel.class);
            Boolean onlineFlag = aiDoc.getBoolean("");

            Log.e("", "from online ai " + onlineFlag);
            Log.e("", "adding ai " + matchedAi.isHasUserAi());
            Log.e("", "is online " + matchedAi.isHasUserOnline());

            owner.botAiUsers.add(matchedAi);
            // Shuffling after every add reorders the whole list each time, so only the order after
            // the last document is kept.
            Collections.shuffle(owner.botAiUsers);
            Log.e("", "adding ai " + matchedAi.getUserName());
        }
    }
}
