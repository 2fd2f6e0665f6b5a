// Stands in for the Chartboost SDK 8.x (com.chartboost.sdk.Chartboost): keeps the settings the app makes; with no
// ad network no interstitial is ever cached, so there is never one to show.
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;

public final class Chartboost {
    private static CBPIDataUseConsent dataUseConsent = CBPIDataUseConsent.UNKNOWN;
    private static String appId;
    private static boolean prefetchVideoContent;
    private static boolean requestInterstitialsInFirstSession;
    private static boolean autoCacheAds;

    private Chartboost() {
    }

    public enum CBPIDataUseConsent {
        UNKNOWN(-1), YES_BEHAVIORAL(1);

        private final int value;

        CBPIDataUseConsent(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static CBPIDataUseConsent getPIDataUseConsent() {
        return dataUseConsent;
    }

    public static void setPIDataUseConsent(Context context, CBPIDataUseConsent consent) {
        dataUseConsent = consent;
    }

    public static void startWithAppId(Activity activity, String id, String appSignature) {
        appId = id;
    }

    public static void setShouldPrefetchVideoContent(boolean prefetch) {
        prefetchVideoContent = prefetch;
    }

    public static void setShouldRequestInterstitialsInFirstSession(boolean request) {
        requestInterstitialsInFirstSession = request;
    }

    public static void setAutoCacheAds(boolean autoCache) {
        autoCacheAds = autoCache;
    }

    // no fill: nothing gets cached
    public static void cacheInterstitial(String location) {
    }

    // nothing is ever cached, so nothing is shown
    public static void showInterstitial(String location) {
    }
}
