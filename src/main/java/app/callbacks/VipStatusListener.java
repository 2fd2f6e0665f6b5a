package app.callbacks;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.ixreria.chat_master.Activity.ChatMessageActivity;

public class VipStatusListener implements ValueEventListener {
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

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
