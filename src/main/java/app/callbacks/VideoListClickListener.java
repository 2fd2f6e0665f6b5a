package app.callbacks;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.video.show.VideoListFragment;
import com.ixreria.chat_master.Activity.JavaMainActivity;
import com.ixreria.chat_master.R;

// The videos tab: the shown tab fragment leaves (back brings it again), and the dance video list takes the container.
public class VideoListClickListener implements View.OnClickListener {
    public final JavaMainActivity activity;

    public VideoListClickListener(JavaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Fragment shownFrag = activity.fragmentManager.findFragmentById(R.id.fragment_container);
        JavaMainActivity.selectTab(activity, 2);
        activity.onHomeScreen = false;
        if (shownFrag != null && shownFrag.isAdded()) {
            activity.fragmentTransaction = activity.fragmentManager.beginTransaction();
            activity.fragmentTransaction.remove(shownFrag);
            activity.fragmentTransaction.addToBackStack(null);
            activity.fragmentTransaction.commit();
        }
        // VideoListFragment is a platform fragment, as on the video page
        activity.getFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new VideoListFragment("danceVideos", activity.session.getUserId()), "videoList")
                .commit();
    }
}
