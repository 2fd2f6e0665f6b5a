/*
 * Receives banner ad events from the InMobi SDK for the full-screen video screen. Every callback
 * only writes a debug log, so no event changes the screen or playback.
 */
package app.callbacks;

import android.util.Log;

import androidx.annotation.NonNull;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.ixreria.chat_master.Activity.VideoPlayFullScreen;

import java.util.Map;

public class VideoBannerAdListener extends BannerAdEventListener {

    public final VideoPlayFullScreen videoScreen;

    public VideoBannerAdListener(VideoPlayFullScreen videoScreen) {
        super();
        this.videoScreen = videoScreen;
    }

    @Override
    public void onAdLoadSucceeded(@NonNull InMobiBanner inMobiBanner) {
        // Logs the loaded banner's meta info.
        Log.d("", "onAdLoadSucceeded with bid " + inMobiBanner.getAdMetaInfo());
    }

    @Override
    public void onAdLoadFailed(@NonNull InMobiBanner inMobiBanner, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
        // A failed load is only logged with the request status message, and no retry is made here.
        Log.d("", "Banner ad failed to load with error: " + inMobiAdRequestStatus.getMessage());
    }

    @Override
    public void onAdClicked(@NonNull InMobiBanner inMobiBanner, @NonNull Map<Object, Object> objectObjectMap) {
        // The map of click details is not read.
        Log.d("", "onAdClicked");
    }

    @Override
    public void onAdDismissed(@NonNull InMobiBanner inMobiBanner) {
        Log.d("", "onAdDismissed");
    }

    @Override
    public void onAdDisplayed(@NonNull InMobiBanner inMobiBanner) {
        Log.d("", "onAdDisplayed");
    }


    @Override
    public void onUserLeftApplication(@NonNull InMobiBanner inMobiBanner) {
        // Fires when an ad click takes the user out of the app, and is only logged.
        Log.d("", "onUserLeftApplication");
    }

    @Override
    public void onRewardsUnlocked(@NonNull InMobiBanner inMobiBanner, @NonNull Map<Object, Object> objectObjectMap) {
        // The reward details passed in the map are not read.
        Log.d("", "onRewardsUnlocked");
    }

}
