/*
 * Receives banner ad lifecycle callbacks from the InMobi SDK and records each event in the debug
 * log without changing any state.
 */
package app.callbacks;

import android.util.Log;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.ixreria.chat_master.Activity.JavaMainActivity;

import java.util.Map;

public class BannerAdEventLogger extends BannerAdEventListener {
    public final JavaMainActivity activity;

    public BannerAdEventLogger(JavaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {
        // A successful load logs the ad meta info taken from the loaded banner.
        Log.d("", "onAdLoadSucceeded with bid " + inMobiBanner.getAdMetaInfo());

    }

    @Override
    public void onAdLoadFailed(InMobiBanner inMobiBanner,
                               InMobiAdRequestStatus status) {
        // A failed load logs the message carried by the request status; no retry is made here.
        Log.d("", "Banner ad failed to load with error: " + status.getMessage());
    }

    @Override
    public void onAdDisplayed(InMobiBanner inMobiBanner) {
        Log.d("", "onAdDisplayed");
    }

    @Override
    public void onAdDismissed(InMobiBanner inMobiBanner) {
        Log.d("", "onAdDismissed");
    }

    @Override
    public void onAdClicked(InMobiBanner inMobiBanner,
                            Map<Object, Object> map) {
        // The click and reward maps passed in are not logged; only the event name is.
        Log.d("", "onAdClicked");
    }

    @Override
    public void onRewardsUnlocked(InMobiBanner inMobiBanner,
                                  Map<Object, Object> map) {
        Log.d("", "onRewardsUnlocked");
    }

    @Override
    public void onUserLeftApplication(InMobiBanner inMobiBanner) {
        // Leaving the app for an ad is logged like every other event, with no further handling.
        Log.d("", "onUserLeftApplication");
    }
}
