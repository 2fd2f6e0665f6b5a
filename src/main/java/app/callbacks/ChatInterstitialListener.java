/*
 * Handles InMobi interstitial events for the chat screen. A successful load sets the activity's
 * isInitialized flag, and unlocked rewards are only written to the log.
 */
package app.callbacks;

import android.util.Log;

import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.ixreria.chat_master.Activity.ChatMessageActivity;

import java.util.Map;

public class ChatInterstitialListener extends InterstitialAdEventListener {

    public final ChatMessageActivity activity;

    public ChatInterstitialListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoadSucceeded(InMobiInterstitial ad) {
        activity.isInitialized = true;
    }

    @Override
    public void onRewardsUnlocked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> rewards) {
        Log.d("", "Ad rewards unlocked!");
        // Each reward entry is logged as its value followed by its key; the map itself is not
        // stored anywhere.
        for (Object key : rewards.keySet()) {
            Log.v("", "Unlocked " + rewards.get(key) + " " + key);

        }
    }

}
