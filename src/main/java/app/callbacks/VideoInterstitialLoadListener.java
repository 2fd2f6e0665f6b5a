/*
 * Listens to an interstitial ad from the InMobi library for the video screen. Once the ad has
 * loaded, it sets the screen's inMobiShown flag; other ad events keep the base listener's
 * behaviour.
 */
package app.callbacks;

import android.util.Log;

import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.ixreria.chat_master.Activity.VideoPlayFullScreen;

public class VideoInterstitialLoadListener extends InterstitialAdEventListener {
    public final VideoPlayFullScreen activity;

    public VideoInterstitialLoadListener(VideoPlayFullScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoadSucceeded(final InMobiInterstitial inMobiInterstitial) {
        Log.d("", "Ad can now be shown!");
        activity.inMobiShown = true;

    }
}
