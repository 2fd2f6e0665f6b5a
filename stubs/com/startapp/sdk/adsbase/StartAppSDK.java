// Stands in for the StartApp (Start.io) SDK (com.startapp.sdk.adsbase.StartAppSDK): remembers the app id it is started with.
package com.startapp.sdk.adsbase;

import android.app.Activity;

public final class StartAppSDK {
    static String appId;
    static boolean returnAds;

    private StartAppSDK() {
    }

    public static void init(Activity activity, String id, boolean enableReturnAds) {
        appId = id;
        returnAds = enableReturnAds;
    }
}
