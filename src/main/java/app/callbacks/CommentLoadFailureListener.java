/*
 * Handles a failed comment load by hiding the progress bar, clearing the activity's isLoading
 * flag, showing a short toast and logging the exception.
 */
package app.callbacks;

import static app.lib.util.log.LogHelper.logException;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.ixreria.chat_master.Activity.CmntForVideos;

public class CommentLoadFailureListener implements OnFailureListener {
    public final CmntForVideos videos;

    public CommentLoadFailureListener(CmntForVideos videos) {
        this.videos = videos;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        videos.progressBar.setVisibility(View.GONE);
        // This mirrors the success path, so isLoading is reset whether the load fails or succeeds.
        videos.isLoading = false;
        Toast.makeText(videos,"Something went wrong",Toast.LENGTH_SHORT).show();
        logException(e,new StringBuilder().append("this is exeption "),"");
    }
}
