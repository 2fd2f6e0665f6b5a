/*
 * Completion listener for a void task from CmntForVideos. It reads the task's success flag and
 * takes no other action on either outcome.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ixreria.chat_master.Activity.CmntForVideos;

public class CommentTopicCompleteListener implements OnCompleteListener<Void> {

    public final CmntForVideos videos;

    public CommentTopicCompleteListener(CmntForVideos videos) {
        this.videos = videos;
    }

    @Override
    public void onComplete(Task<Void> task) {
        task.isSuccessful();
    }
}
