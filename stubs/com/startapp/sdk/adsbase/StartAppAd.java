// Stands in for the StartApp (Start.io) SDK (com.startapp.sdk.adsbase.StartAppAd). With no ad network there is never
// an ad to show, so showAd shows nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppAd {
    static boolean splashDisabled;

    private StartAppAd() {
    }

    public static void disableSplash() {
        splashDisabled = true;
    }

    public static boolean showAd(Context context) {
        return false;
    }
}
