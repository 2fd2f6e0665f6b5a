/*
 * Runs after a comment deletion finishes. On success it drops the comment at the stored position
 * from the activity's list and tells the adapter; a failed task leaves the list untouched.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ixreria.chat_master.Activity.CmntForVideos;

public class CommentDeleteListener implements OnCompleteListener<Void> {

    public final int position;
    public final CmntForVideos videos;
    public CommentDeleteListener(CmntForVideos videos,int position) {
          this.videos = videos;
          this.position = position;
    }
    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if(task.isSuccessful()){
            // The position was captured when the listener was built, so it only points at the
            // right comment if the list has not shifted since.
            videos.comments.remove(position);
            videos.commentAdapter.notifyItemRemoved(position);
            // Rebinds rows from the removed index onward so later items show their new positions.
            // For example, removing index 2 leaves four of five items, and the call uses start 2
            // and count 4.
            videos.commentAdapter.notifyItemRangeChanged(position,videos.comments.size());
            Log.e("","Delete success");
            Toast.makeText(videos,"Comment is deleted successfully",Toast.LENGTH_SHORT).show();
        }
    }
}
