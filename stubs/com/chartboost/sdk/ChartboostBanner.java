// Stands in for the Chartboost SDK 8.x (com.chartboost.sdk.ChartboostBanner): an empty banner view usable from XML.
// With no ad network a cache ends in a no-fill error and a show in a no-cached-ad error, told to the listener
// on the main looper.
package com.chartboost.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.chartboost.sdk.Events.ChartboostCacheError;
import com.chartboost.sdk.Events.ChartboostCacheEvent;
import com.chartboost.sdk.Events.ChartboostShowError;
import com.chartboost.sdk.Events.ChartboostShowEvent;

public class ChartboostBanner extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ChartboostBannerListener listener;

    public ChartboostBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ChartboostBannerListener listener) {
        this.listener = listener;
    }

    public void cache() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdCached(new ChartboostCacheEvent(CBLocation.LOCATION_DEFAULT),
                            new ChartboostCacheError(ChartboostCacheError.Code.NO_AD_FOUND));
                }
            }
        });
    }

    public void show() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShown(new ChartboostShowEvent(CBLocation.LOCATION_DEFAULT),
                            new ChartboostShowError(ChartboostShowError.Code.NO_CACHED_AD));
                }
            }
        });
    }
}
