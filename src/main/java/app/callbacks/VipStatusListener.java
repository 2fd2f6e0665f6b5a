/*
 * Listens to a Firestore query and copies each returned user's "userVipTalkOnly" flag into the
 * chat activity's isVipTalkOnly. Boolean.TRUE.equals treats a missing or null field as false, and
 * when several documents arrive the last one wins. A null snapshot, which Firestore passes on
 * error, leaves the flag unchanged.
 */
package app.callbacks;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.ixreria.chat_master.Activity.ChatMessageActivity;

public class VipStatusListener implements EventListener<QuerySnapshot> {
    public final ChatMessageActivity activity;

    public VipStatusListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    // the partner's saved "only VIP members can talk to me" switch, live from UserData
    @Override
    public void onEvent(QuerySnapshot value, FirebaseFirestoreException error) {
        if (value != null)
            for (DocumentSnapshot user : value.getDocuments()) activity.isVipTalkOnly = Boolean.TRUE.equals(user.getBoolean("userVipTalkOnly"));
    }
}
