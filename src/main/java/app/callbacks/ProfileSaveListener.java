/*
 * Finishes sign-up once the new user's profile write completes, and hides the progress bar in both
 * outcomes. On success it marks the session as checked and saves the uid, name, image name, age
 * and gender in the local session. It then starts VideoPlayFullScreen as a fresh task. On failure
 * it resets termsAccepted and shows a retry toast.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ixreria.chat_master.Activity.LoginActivityScreen;
import com.ixreria.chat_master.Activity.VideoPlayFullScreen;

// The new user's profile is stored: keep the session and open the video feed, as a later start does.
public class ProfileSaveListener implements OnCompleteListener<Void> {
    public final LoginActivityScreen screen;
    public final String imgName;
    public final String deviceId;

    public ProfileSaveListener(LoginActivityScreen screen, String imgName, String deviceId) {
        this.screen = screen;
        this.imgName = imgName;
        this.deviceId = deviceId;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        screen.progressBar.setVisibility(View.GONE);
        if (task.isSuccessful()) {
            screen.sessionChecked = true;
            // Long.parseLong throws NumberFormatException if the age text is empty or not numeric.
            screen.session.saveUserDetails(screen.auth.getUid(), screen.userNameInput.getText().toString(), imgName,
                    Long.parseLong(screen.userAgeInput.getText().toString()), screen.selectedGender);
            Intent intent = new Intent(screen, VideoPlayFullScreen.class);
            // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the video screen does
            // not return to sign-up.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            screen.startActivity(intent);
        } else {
            // A failed write leaves the session untouched and only clears termsAccepted.
            screen.termsAccepted = false;
            Toast.makeText(screen, "Please try again", Toast.LENGTH_SHORT).show();
        }
    }
}
