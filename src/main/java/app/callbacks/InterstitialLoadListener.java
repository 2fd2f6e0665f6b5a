/*
 * Sets the chat activity's interstitialLoaded flag when an InMobi interstitial finishes loading,
 * and logs that the ad can now be shown.
 */
package app.callbacks;

import android.util.Log;

import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.ixreria.chat_master.Activity.ChatMessageActivity;

public class InterstitialLoadListener extends InterstitialAdEventListener {

    public final ChatMessageActivity activity;

    public InterstitialLoadListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoadSucceeded(InMobiInterstitial ad) {
        Log.d("", "Ad can now be shown!");
        // Only success is handled, so a failed load leaves the flag as it was.
        activity.interstitialLoaded = true;

    }

}
