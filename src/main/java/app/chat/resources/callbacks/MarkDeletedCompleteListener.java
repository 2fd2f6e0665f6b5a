/*
 * Completion callback on the profile editor; all of its work runs only when the task succeeded.
 */
package app.chat.resources.callbacks;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.ixreria.chat_master.Activity.EditProfileActivity;

// The account is flagged deleted: sign out, forget the session and go back to sign-up.
public class MarkDeletedCompleteListener implements OnCompleteListener<Void> {
    public final EditProfileActivity activity;

    public MarkDeletedCompleteListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // On failure nothing happens here, so the user stays signed in with the session intact.
        if (task.isSuccessful()) {
            // Sign-out and session clearing come before leaving the screen, so the next screen
            // starts with no signed-in user.
            FirebaseAuth.getInstance().signOut();
            activity.session.clearSession();
            b.w.t.backToSignUp(activity);
            Toast.makeText(activity, "Your account deleted successfully", Toast.LENGTH_SHORT).show();
        }
    }
}
