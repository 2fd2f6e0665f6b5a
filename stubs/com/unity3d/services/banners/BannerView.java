// Stands in for Unity Ads 3.x banners (com.unity3d.services.banners.BannerView): an empty view; with no ad network
// a load never fills it (the app sets no banner listener to tell).
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
    }

    public void load() {
        // no fill: the banner stays empty
    }
}
