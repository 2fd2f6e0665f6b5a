/*
 * Reacts to a Realtime Database value. When the snapshot exists, "live_version" is above 16 and
 * "need_update" is true, it sends the user to the update screen through the activity. In every
 * other case with an existing snapshot it saves the user's online status instead. A missing
 * snapshot does nothing, and a cancelled read is only logged.
 */
package app.callbacks;

import static app.lib.util.log.LogHelper.newBuilder;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.ixreria.chat_master.Activity.JavaMainActivity;

public class AppVersionListener implements ValueEventListener {

    public final JavaMainActivity activity;
    public AppVersionListener(JavaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        Log.e("", newBuilder("this is error ").append(error.getMessage()).toString());
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        if(snapshot.exists()){
            // Whole numbers arrive as Long, hence the cast. For example, live_version 17 with
            // need_update false saves the online status, and 16 saves it whatever need_update
            // holds.
            long liveVersion = (long) snapshot.child("live_version").getValue();
            if(liveVersion>16){
                if((boolean) snapshot.child("need_update").getValue()){
                    JavaMainActivity.openUpdateActivity(activity);
                }else{
                    JavaMainActivity.saveUserOnlineStatus(activity);
                }
            }else{
                JavaMainActivity.saveUserOnlineStatus(activity);
            }
        }
    }
}
