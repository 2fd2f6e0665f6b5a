package app.chat.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

// Loading the comments failed: stop the progress bar, let a later scroll load again, and say so.
public class CommentsLoadFailureListener implements OnFailureListener {
    public final CommentsFragment fragment;

    public CommentsLoadFailureListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.loadingMore = false;
        Toast.makeText(fragment.getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
        Log.e("", "this is exeption " + e.getMessage());
    }
}
