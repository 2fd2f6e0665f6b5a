/*
 * Reports InMobi interstitial events to the profile screen. A loaded ad sets
 * view.interstitialLoaded, so the screen can tell an ad is ready. Unlocked rewards are only
 * logged, one verbose line per key. Other ad events keep the base listener's behaviour.
 */
package app.callbacks;

import android.util.Log;

import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.ixreria.chat_master.Activity.UserProfileView;

import java.util.Map;

public class UserProfileAdListener extends InterstitialAdEventListener {
    public final UserProfileView view;

    public UserProfileAdListener(UserProfileView view) {
        this.view = view;
    }

    @Override
    public void onAdLoadSucceeded( InMobiInterstitial ad) {
        view.interstitialLoaded = true;
    }

    @Override
    public void onRewardsUnlocked( InMobiInterstitial ad,  Map<Object, Object> rewards) {
        Log.d("", "Ad rewards unlocked!");
        for (Object key : rewards.keySet()) {
            Log.v("", "Unlocked " + rewards.get(key) + " " + key);
        }
    }
}
