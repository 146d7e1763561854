/*
 * Holds the static context, banner factory and listener shared by every banner, and per instance
 * the one request that it shows. request makes an AdRequest bound to this manager, and showIn on
 * that request sets shown, so a later showIn replaces the earlier request without closing it.
 * recycle closes and releases the shown banner's ad and view, and does nothing when no banner was
 * shown.
 */
package adview;

import android.content.Context;
import android.view.View;

import ads.banner.BannerListener;

/** Runs the banners: makes a request for a key, and closes the banner it shows. */
public class AdManager {
    static BannerListener bannerListener;
    static Context context;
    static AdListener adListener;

    /** The request whose banner this manager shows. */
    AdRequest shown;

    public static void setBannerListener(BannerListener listener) {
        bannerListener = listener;
    }

    public static void init(Context context, String appId, String appKey) {
        AdManager.context = context;
    }

    public static void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public AdRequest request(String key, boolean useMock) {
        return new AdRequest(this, key, useMock);
    }

    public void recycle() {
        if (shown == null) {
            return;
        }
        // Order matters: the banner is closed while the ad still holds its request, and only then
        // do the ad and the view drop their links.
        shown.adInfo.closeBanner(shown.adView);
        shown.adInfo.recycle();
        shown.adView.recycle();
        shown = null;
    }

    public void notifyShown(View view, AdInfo adInfo) {
        // Lets a banner view report itself as shown to the same static listener that AdInfo
        // reports to, so one display can be heard twice.
        adListener.onAdShown(view, adInfo);
    }
}
