/*
 * Handles the fetched playlist document for a VideoListFragment, writing straight into its public
 * fields, so it needs onCreateView to have set them. An existing document's video list, minus the
 * current user's id, is appended to the fragment's model and the adapter refreshed; a missing one
 * shows a short toast.
 */
package app.video.show;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.ixreria.chat_master.Models.VideoModel;

public class VideoDocumentListener implements OnCompleteListener<DocumentSnapshot> {
    public final VideoListFragment fragment;

    public VideoDocumentListener(VideoListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot documentSnapshot = task.getResult();
            if (documentSnapshot.exists()) {
                VideoModel video_data = documentSnapshot.toObject(VideoModel.class);
                video_data.getVideo_list().remove(fragment.currentUserId);
                fragment.videoModel.getVideo_list().addAll(video_data.getVideo_list());
                // Inserts an empty entry at 0, 4, 8 and so on as the list grows: five videos a to
                // e become "", a, b, c, "", d, e.
                for (int count = 0; count < fragment.videoModel.getVideo_list().size(); count = count + 4) {
                    fragment.videoModel.getVideo_list().add(count, "");
                }
                fragment.videoAdapter.notifyDataSetChanged();
                Log.e("", "doc exist " + fragment.playlistId);
                fragment.progressBar.setVisibility(View.GONE);
            } else {
                fragment.progressBar.setVisibility(View.GONE);
                Toast.makeText(fragment.getActivity(),"No data found ",Toast.LENGTH_SHORT).show();
                Log.e("", "doc not exist " + fragment.playlistId);
            }
        }
    }

}
