/*
 * Shows one YouTube video chosen by the video_id intent extra, with like, dislike, comment and
 * share controls and a VideoListFragment built from the video type and id. onCreate binds the
 * views, reads the video's Firestore document through VideoDataLoadListener, attaches the click
 * listeners, initializes the player to load videoId and adds the fragment. updateLikeState draws
 * the counts and the like and dislike icons from the FullVideoModel and the session user. A
 * repeating handler task runs while running is true, and back press and destroy clear that flag.
 */
package com.ixreria.chat_master.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lib.util.log.LogHelper;
import app.callbacks.VideoDataLoadListener;
import app.callbacks.VideoToggleClickListener;
import app.callbacks.VideoLikeClickListener;
import app.callbacks.VideoDislikeClickListener;
import app.chat.core.holder.VideoShareClickListener;
import app.video.show.VideoListFragment;
import app.resources.IdUtils;
import app.resources.UserSession;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ixreria.chat_master.Models.FullVideoModel;
import com.ixreria.chat_master.R;

public class VideoPlayScreen extends YouTubeBaseActivity implements
        YouTubePlayer.PlaybackEventListener {



    public String videoId,videoType;
    public YouTubePlayerView youTubePlayerView;
    public YouTubePlayer.OnInitializedListener onInitializedListener;
    /**
     * updateLikeState dereferences this along with its user lists, so all of them must be set
     * before it runs.
     */
    public FullVideoModel video;
    public LinearLayout commentContainer,fragmentContainer;
    public FirebaseFirestore firestore;
    public UserSession session;
    public boolean running = true;
    //for action bar
    public RelativeLayout appNameLayout;
    public ImageView shareButton;

    //values to show hide actionbar
    public LinearLayout actionBar;
    public int refreshDelayMs = 1 * 60000;
    /**
     * When this is true, a back press runs hideActionBar and flips the flag instead of leaving the
     * screen.
     */
    public boolean actionsHidden = false;

    //all action bar things
    public LinearLayout likeButton,dislikeButton,commentButton;
    public ImageView likeImage,dislikeImage;
    public TextView likeCountText,dislikeCountText,commentCountText;

    public boolean isLoaded = false;

    @Override
    public void onBuffering(boolean isBuffering) {
        Log.e("","youtube video onBuffering ");

    }

    /**
     * Counts are formatted with IdUtils.formatCount, and the icons change only for logged-in
     * users. The liked list is checked first, so a user id found in both lists shows as liked. An
     * id found in neither list resets both icons to the inactive image.
     */
    public static void updateLikeState(VideoPlayScreen videoPlayScreen) {
        videoPlayScreen.likeCountText.setText(""+IdUtils.formatCount(videoPlayScreen.video.getYt_like_count()));
        videoPlayScreen.dislikeCountText.setText(""+IdUtils.formatCount(videoPlayScreen.video.getYt_dislike_count()));
        if (videoPlayScreen.session.isLoggedIn())
        {
            if (videoPlayScreen.video.getLikedUserList().contains(videoPlayScreen.session.getUserId()))
            {
                videoPlayScreen.likeImage.setImageResource(R.drawable.ic_liked_active);
                videoPlayScreen.dislikeImage.setImageResource(R.drawable.ic_like);
                LogHelper.logUserId(videoPlayScreen.session, LogHelper.newBuilder("this movie is liked user id "), "");
            }
            else if (videoPlayScreen.video.getDislikedUserList().contains(videoPlayScreen.session.getUserId()))
            {
                videoPlayScreen.dislikeImage.setImageResource(R.drawable.ic_liked_active);
                videoPlayScreen.likeImage.setImageResource(R.drawable.ic_like);
                LogHelper.logUserId(videoPlayScreen.session, LogHelper.newBuilder("this movie is disliked user id "), "");
            }
            else
            {
                videoPlayScreen.likeImage.setImageResource(R.drawable.ic_like);
                videoPlayScreen.dislikeImage.setImageResource(R.drawable.ic_like);
                LogHelper.logUserId(videoPlayScreen.session, LogHelper.newBuilder("this movie is nothing user id "), "");
            }
        }
    }

    @Override
    public void onPlaying() {
        Log.e("","youtube video playing ");

    }

    @Override
    public void onPaused() {
        Log.e("","youtube video onPaused ");

    }

    @Override
    public void onStopped() {
        Log.e("","youtube video onStopped ");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSeekTo(int newPositionMillis) {
        Log.e("","youtube video onSeekTo ");

    }

    @Override
    public void onResume() {
        running = true;
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_screen);
        commentContainer = findViewById(R.id.fragment_cmt_container);
        appNameLayout = findViewById(R.id.chat_app_name);
        shareButton = findViewById(R.id.share_video_btn);
        youTubePlayerView = findViewById(R.id.video_view);
        fragmentContainer = findViewById(R.id.fragment_container);
        likeButton = findViewById(R.id.like_clicked);
        likeCountText = findViewById(R.id.like_number);
        likeImage = findViewById(R.id.like_image);
        dislikeButton = findViewById(R.id.dislike_clicked);
        dislikeImage = findViewById(R.id.dislike_img);
        dislikeCountText = findViewById(R.id.dislike_number);
        commentButton = findViewById(R.id.comment_clicked);
        commentCountText = findViewById(R.id.comment_count);
        session = new UserSession(VideoPlayScreen.this);
        firestore = FirebaseFirestore.getInstance();

        // Both extras are read without defaults. videoId names the Firestore document, the video
        // the player loads, and the fragment's input.
        videoId = getIntent().getStringExtra("video_id");
        videoType = getIntent().getStringExtra("video_type");


        firestore.collection("youtube_videos").document(videoId).get().addOnCompleteListener(new VideoDataLoadListener(this));

        commentButton.setOnClickListener(new VideoToggleClickListener(this));
        likeButton.setOnClickListener(new VideoLikeClickListener(this));
        dislikeButton.setOnClickListener(new VideoDislikeClickListener(this));
        shareButton.setOnClickListener(new VideoShareClickListener(null, this));

        appNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The player loads videoId once initialization succeeds. A failure is not handled, so the
        // view stays empty.
        onInitializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                player.loadVideo(videoId);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

            }
        };
        youTubePlayerView.initialize(getResources().getString(R.string.YOUTUBE_API_KEY),onInitializedListener);

        // The fragment is added under the tag FIRST_FRAG. Because of disallowAddToBackStack, a
        // back press cannot undo the transaction and goes to onBackPressed instead.
        VideoListFragment fragment =  new VideoListFragment(videoType,videoId);
        getFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, fragment,"FIRST_FRAG")
                .disallowAddToBackStack()
                .commit();



        // Timer: the first run comes after one minute, sets the delay to four minutes and re-posts
        // itself. Runs then come near 1, 5 and 9 minutes until running turns false.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (running) {
                    refreshDelayMs = 4 * 60000;
                    handler.postDelayed(this, refreshDelayMs);
                }
            }
        }, refreshDelayMs);
    }

    @Override
    public void onBackPressed() {
        // With actionsHidden true, a back press plays the hide animation and flips the flag to
        // false instead of closing the screen.
        if (actionsHidden)
        {
            hideActionBar();
            actionsHidden = !actionsHidden;
        }else {

            super.onBackPressed();
            // Clearing running stops the timer at its next tick; onDestroy does the same.
            running = false;
        }
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }
    /**
     * Clears any running animation on the bar, then plays the push-down animation. The bar is set
     * to GONE only after 390 ms, so it stays visible while the animation plays.
     */
    public final void hideActionBar() {
        Animation animation = AnimationUtils.loadAnimation(VideoPlayScreen.this, R.anim.item_anim_push_down);
        animation.reset();
        actionBar.clearAnimation();
        actionBar.startAnimation(animation);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                actionBar.setVisibility(View.GONE);
            }
        }, 390);
    }

}
