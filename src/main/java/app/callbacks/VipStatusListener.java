package app.callbacks;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.ixreria.chat_master.Activity.ChatMessageActivity;

public class VipStatusListener implements ValueEventListener, EventListener<QuerySnapshot> {
    public final ChatMessageActivity activity;

    public VipStatusListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        if(snapshot.exists()){
            activity.isVipTalkOnly = Boolean.TRUE.equals(snapshot.getValue());
        }
    }

    // the partner's saved "only VIP members can talk to me" switch, live from UserData
    @Override
    public void onEvent(QuerySnapshot value, FirebaseFirestoreException error) {
        if (value != null)
            for (DocumentSnapshot user : value.getDocuments()) activity.isVipTalkOnly = Boolean.TRUE.equals(user.getBoolean("userVipTalkOnly"));
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
