/*
 * Shows the videos of one playlist in a RecyclerView. Playlist and user ids travel in the
 * arguments bundle, and onCreateView fetches that playlist's document from the videos collection;
 * VideoDocumentListener fills the model and refreshes the adapter, and VideoFailureListener is
 * registered for failures.
 */
package app.video.show;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.VideoAdapter;

import com.google.firebase.firestore.FirebaseFirestore;
import com.ixreria.chat_master.Models.VideoModel;
import com.ixreria.chat_master.R;

public class VideoListFragment extends Fragment {
    public VideoAdapter videoAdapter;
    public VideoModel videoModel;
    public LinearLayoutManager layoutManager;
    public RecyclerView videoRecycler;
    public ProgressBar progressBar;
    public FirebaseFirestore firestore;
    public String currentUserId;
    public String playlistId;
    /**
     * Needed so the platform can recreate the fragment, restoring the ids from its saved
     * arguments.
     */
    public VideoListFragment() {
    }
    /**
     * Stores the ids in the arguments as well as the fields so they survive recreation.
     */
    public VideoListFragment(String playlistId, String currentUserId){
        this.playlistId= playlistId;
        this.currentUserId=currentUserId;
        Bundle args = new Bundle();
        args.putString("video_id", playlistId);
        args.putString("current_user_id", currentUserId);
        setArguments(args);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding both keys, as the two-argument constructor sets them.
        playlistId = getArguments().getString("video_id");
        currentUserId = getArguments().getString("current_user_id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.show_video_fragment,null);
        videoRecycler = view.findViewById(R.id.video_list);
        progressBar = view.findViewById(R.id.progress_bar);
        firestore = FirebaseFirestore.getInstance();
        videoModel = new VideoModel();
        videoRecycler.setHasFixedSize(true);
        videoRecycler.setItemViewCacheSize(20);
        videoAdapter = new VideoAdapter(videoModel.getVideo_list(),getActivity(),playlistId);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        videoRecycler.setLayoutManager(layoutManager);
        videoRecycler.setAdapter(videoAdapter);
        // The result arrives later; the progress bar stays visible until a listener hides it.
        firestore.collection("videos").document(playlistId).get()
                .addOnCompleteListener(new VideoDocumentListener(this))
                .addOnFailureListener(new VideoFailureListener(this));


        return view;
    }

}
