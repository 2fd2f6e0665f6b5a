/*
 * Parses the imageList string field of a Firestore document into the static
 * JavaMainActivity.settingsJson once the read completes.
 */
package app.callbacks;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.ixreria.chat_master.Activity.JavaMainActivity;

import org.json.JSONObject;

public class SettingsJsonLoader implements OnCompleteListener<DocumentSnapshot> {

    public final JavaMainActivity mainActivity;

    public SettingsJsonLoader(JavaMainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            // A failed read or a missing document leaves settingsJson exactly as it was.
            if (document.exists()) {

                // A missing or malformed field makes the JSONObject constructor throw. The
                // exception is logged and the assignment never happens, so the previous value
                // stays.
                try {
                    JavaMainActivity.settingsJson = new JSONObject(document.getString("imageList"));
                } catch (Exception  e) {
                    Log.e("", "This is error " + e.getMessage());
                }
            }
        }
    }
}
