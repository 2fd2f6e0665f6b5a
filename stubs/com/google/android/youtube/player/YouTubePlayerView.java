// Stands in for the YouTube Android Player API (com.google.android.youtube.player.YouTubePlayerView): a FrameLayout usable
// from XML. initialize() reports success with a player that keeps the loaded video id; loading a video reports
// loading, loaded and started to the state listener (an empty id is not playable: it reports an error). Nothing is played;
// a test ends the video with endVideo().
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, new Player(mainHandler), false);
            }
        });
    }

    public static final class Player implements YouTubePlayer {
        private final Handler mainHandler;
        private PlayerStateChangeListener listener;
        private String videoId;

        Player(Handler mainHandler) {
            this.mainHandler = mainHandler;
        }

        public String getVideoId() {
            return videoId;
        }

        @Override
        public void loadVideo(final String videoId) {
            this.videoId = videoId;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null && videoId.isEmpty()) {
                        listener.onError(ErrorReason.NOT_PLAYABLE);
                    } else if (listener != null) {
                        listener.onLoading();
                        listener.onLoaded(videoId);
                        listener.onVideoStarted();
                    }
                }
            });
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            this.listener = listener;
        }

        // for tests: the current video reaches its end
        public void endVideo() {
            if (listener != null) {
                listener.onVideoEnded();
            }
        }
    }
}
