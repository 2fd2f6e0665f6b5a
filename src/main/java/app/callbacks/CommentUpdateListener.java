/*
 * After a comment edit is saved, updates the in-memory comment at the stored position with the new
 * text and the session's current user name, then redraws only that row and shows a toast. A failed
 * task changes nothing.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ixreria.chat_master.Activity.CmntForVideos;

public class CommentUpdateListener implements OnCompleteListener<Void>{

    public final int position;
    public final String comment;
    public final CmntForVideos videos;
    public CommentUpdateListener(CmntForVideos videos,int position,String comment) {
        this.videos = videos;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {

        if(task.isSuccessful()){
            videos.comments.get(position).setUser_comment(comment);
            // The name is also taken from the session, so the row shows the current session name
            // and not the one stored when the comment was loaded.
            videos.comments.get(position).setUser_name(videos.userSession.getUserName());
            videos.commentAdapter.notifyItemChanged(position);
            Log.e("","Delete success");
            Toast.makeText(videos,"Comment is updated successfully",Toast.LENGTH_SHORT).show();

        }
    }
}
