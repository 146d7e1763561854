/*
 * Callbacks for banner events, each given the banner's view and its ad; AdInfo passes its int
 * failure code as loadId, boxed to an Object.
 */
package adview;

import android.view.View;

public interface AdListener {
    void onAdLoaded(View adView, AdInfo adInfo);

    void onAdShown(View adView, AdInfo adInfo);

    void onAdFailed(View adView, AdInfo adInfo, Object loadId, String errMsg);

    void onAdClicked(View adView, AdInfo adInfo);

    void onAdClosed(View adView, AdInfo adInfo);

    void onAdRefreshed(View adView, AdInfo adInfo);
}
