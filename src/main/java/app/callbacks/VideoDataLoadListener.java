/*
 * Fills the video screen once its Firestore document loads. The document becomes the screen's
 * video model, the comment count and like state are shown, and a CommentsFragment for that video
 * is added to the comment container, which starts hidden.
 */
package app.callbacks;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.ixreria.chat_master.Activity.VideoPlayScreen;
import com.ixreria.chat_master.Models.FullVideoModel;
import com.ixreria.chat_master.R;

import app.chat.ui.CommentsFragment;

public class VideoDataLoadListener implements OnCompleteListener<DocumentSnapshot> {

    public final VideoPlayScreen screen;

    public VideoDataLoadListener(VideoPlayScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        // A failed task or a missing document leaves the screen unchanged.
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();

            if (document.exists()) {
                screen.video = document.toObject(FullVideoModel.class);
                screen.commentCountText.setText("" + screen.video.getYt_comment_count());
                VideoPlayScreen.updateLikeState(screen);
                // actionBar is set to the comment container, the view that
                // VideoToggleClickListener shows and hides.
                screen.actionBar = screen.findViewById(R.id.fragment_cmt_container);
                CommentsFragment fragment = new CommentsFragment(screen.video);
                // The fragment is added with no back-stack entry, so pressing Back does not remove
                // it.
                screen.getFragmentManager().beginTransaction().add(R.id.fragment_cmt_container, fragment, "SECOND_FRAG").disallowAddToBackStack().commit();
                // The comments container stays hidden until it is toggled open.
                screen.actionBar.setVisibility(View.GONE);
            }
        }
    }
}
