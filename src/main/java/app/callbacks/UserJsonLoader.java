/*
 * Parses the imageList string field of a Firestore document into the static
 * JavaMainActivity.userJson, in the same way SettingsJsonLoader fills settingsJson.
 */
package app.callbacks;

import static app.lib.util.log.LogHelper.logException;
import static app.lib.util.log.LogHelper.newBuilder;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.ixreria.chat_master.Activity.JavaMainActivity;

import org.json.JSONObject;

public class UserJsonLoader implements OnCompleteListener<DocumentSnapshot> {
    public final JavaMainActivity activity;

    public UserJsonLoader(JavaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        // A failed read or a missing document leaves userJson as it was.
        if(task.isSuccessful()){
            DocumentSnapshot document = task.getResult();
            if(document.exists()){
                // A missing or malformed field makes the constructor throw. The exception goes to
                // LogHelper, and userJson keeps its previous value because the assignment is never
                // reached.
                try{
                    JavaMainActivity.userJson = new JSONObject(document.getString("imageList"));

                }catch (Exception e){
                    logException(e, newBuilder("This is error "),"");
                }
            }
        }
    }
}
