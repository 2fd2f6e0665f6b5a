/*
 * Completion callback for reading a user document on the profile screen.
 */
package app.chat.core.callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.ixreria.chat_master.Activity.UserProfileView;
import com.ixreria.chat_master.Models.UserDataModel;

// The profile's user document is read: show that user.
public class ProfileLoadCompleteListener implements OnCompleteListener<DocumentSnapshot> {
    public final UserProfileView view;

    public ProfileLoadCompleteListener(UserProfileView view) {
        this.view = view;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        // Only a successful read of an existing document is shown; otherwise the screen stays as
        // it was and nothing is logged.
        if (task.isSuccessful() && task.getResult().exists()) {
            // The document is converted to UserDataModel and passed, with the view, to the static
            // displayLoadedUser.
            UserProfileView.displayLoadedUser(view, task.getResult().toObject(UserDataModel.class));
        }
    }
}
