/*
 * A pending banner bound to a manager and a key. showIn wraps the given layout in an AdBannerView
 * and makes the ad through AdManager's static banner factory. It then registers itself as the
 * manager's shown request and only after that starts the load, so a load callback that runs at
 * once already finds adView set and the manager linked.
 */
package adview;

import android.view.View;

import ads.banner.AdBannerView;

/** One banner asked for by key, and the view that it is shown in. */
public class AdRequest {
    final AdManager adManager;
    final String key;
    final boolean useMock;
    AdViewBase adView;
    AdInfo adInfo;

    AdRequest(AdManager adManager, String key, boolean useMock) {
        this.adManager = adManager;
        this.key = key;
        this.useMock = useMock;
    }

    public void showIn(View view) {
        adView = new AdBannerView(adManager, view, useMock);
        adInfo = AdManager.bannerListener.createAdapter(AdManager.context, key);
        adManager.shown = this;
        adInfo.load(this);
    }
}
