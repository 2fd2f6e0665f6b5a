/*
 * Writes the private image names gathered by AddPrivateImages into the userPrivateImgList field of
 * the user's UserData document in Firestore. On success it shows a toast and finishes the
 * activity.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ixreria.chat_master.Activity.AddPrivateImages;

import java.util.HashMap;

// Stores the names of the uploaded private images in the user's document (userPrivateImgList).
public class SaveClickListener implements View.OnClickListener {
    public final AddPrivateImages activity;

    public SaveClickListener(AddPrivateImages activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> update = new HashMap<>();
        // The update replaces the whole field, so the list must already hold every name to keep,
        // including those loaded earlier from the document.
        update.put("userPrivateImgList", activity.privateImageNames);
        activity.firestore.collection("UserData").document(activity.userSession.getUserId())
                .update(update).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // On failure nothing is shown and the activity stays open, so saving can be tried
                // again.
                if (task.isSuccessful()) {
                    Toast.makeText(activity, "Private images saved", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            }
        });
    }
}
