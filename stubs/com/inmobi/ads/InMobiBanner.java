// Plain stand-in for the InMobi SDK's com.inmobi.ads.InMobiBanner: an empty view; no ad is ever served, so load() ends in
// the listener's onAdLoadFailed (no fill), delivered on the main looper.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

public class InMobiBanner extends RelativeLayout {
    public enum AnimationType { ROTATE_HORIZONTAL_AXIS }

    private final long placementId;
    private AnimationType animationType;
    private BannerAdEventListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        final BannerAdEventListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onAdLoadFailed(this, new InMobiAdRequestStatus(InMobiAdRequestStatus.NO_FILL)));
        }
    }

    /** No ad has loaded, so there is no ad meta info. */
    public Object getAdMetaInfo() {
        return null;
    }
}
