// Stands in for Unity Ads 3.x (com.unity3d.ads.UnityAds). No ad network here: no placement is ever ready,
// initialization reports its failure to the listeners and a show reports an error finish (both on the main looper).
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class UnityAds {
    private static final Set<IUnityAdsListener> listeners = new CopyOnWriteArraySet<>();

    private UnityAds() {
    }

    /**
     * The library's FinishState also has SKIPPED and COMPLETED, which this stub lacks.
     */
    public enum FinishState {
        ERROR
    }

    public enum UnityAdsError {
        INITIALIZE_FAILED, SHOW_ERROR
    }

    /**
     * Always reports INITIALIZE_FAILED here; the library instead initializes and later calls
     * onUnityAdsReady for each placement that becomes ready.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        addListener(listener);
        report(UnityAdsError.INITIALIZE_FAILED, "no ad network for game " + gameId, null);
    }

    public static void addListener(IUnityAdsListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static boolean isReady() {
        return false;
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity) {
        show(activity, null);
    }

    public static void show(Activity activity, String placementId) {
        report(UnityAdsError.SHOW_ERROR, "placement " + placementId + " is not ready", placementId);
    }

    private static void report(final UnityAdsError error, final String message, final String finishedPlacement) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (IUnityAdsListener listener : listeners) {
                    listener.onUnityAdsError(error, message);
                    if (error == UnityAdsError.SHOW_ERROR) {
                        listener.onUnityAdsFinish(finishedPlacement, FinishState.ERROR);
                    }
                }
            }
        });
    }
}
