/*
 * Completion callback for reading the house-ad document; it runs on success and failure alike.
 */
package app.chat.core.callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.ixreria.chat_master.Activity.VideoPlayFullScreen;
import com.ixreria.chat_master.Models.LocalAds;

// The house ad is read: keep it for the app's run and show it.
public class LocalAdsLoadListener implements OnCompleteListener<DocumentSnapshot> {
    public final VideoPlayFullScreen screen;

    public LocalAdsLoadListener(VideoPlayFullScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        // A failed read or a missing document leaves the static ad as it was and shows nothing.
        if (task.isSuccessful() && task.getResult().exists()) {
            // Stored before loadLocalAd is called, in a static field shared by every
            // VideoPlayFullScreen instance.
            VideoPlayFullScreen.localAds = task.getResult().toObject(LocalAds.class);
            screen.loadLocalAd();
        }
    }
}
