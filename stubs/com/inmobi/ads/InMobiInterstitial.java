// Plain stand-in for the InMobi SDK's com.inmobi.ads.InMobiInterstitial: no ad is ever ready; load() ends in the listener's
// onAdLoadFailed (no fill), delivered on the main looper.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

public class InMobiInterstitial {
    private final long placementId;
    private final InterstitialAdEventListener listener;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(this, new InMobiAdRequestStatus(InMobiAdRequestStatus.NO_FILL)));
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
        Log.w("InMobi", "show() on placement " + placementId + ": no ad is ready");
    }
}
