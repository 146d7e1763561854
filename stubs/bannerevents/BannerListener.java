/* Stand-in for the ad network SDK's banner callbacks. */
package bannerevents;

import adinfo.AdError;
import adinfo.AdNetworkInfo;

public interface BannerListener {
    void onAdLoaded();

    void onAdLoadFailed(AdError error);

    void onAdShown(AdNetworkInfo adInfo);

    void onAdClicked(AdNetworkInfo adInfo);

    void onAdShowFailed(AdError error);

    void onAdClosed(AdNetworkInfo adInfo);

    void onAdCollapsed(AdNetworkInfo adInfo);
}
