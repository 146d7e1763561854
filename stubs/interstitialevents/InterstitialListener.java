/* Stand-in for the ad network SDK's interstitial callbacks. */
package interstitialevents;

import adinfo.AdError;
import adinfo.AdNetworkInfo;

public interface InterstitialListener {
    void onInterstitialAdLoaded();

    void onAdLoadFailed(AdError error);

    void onAdShown(AdNetworkInfo adInfo);

    void onAdClicked(AdNetworkInfo adInfo);

    void onAdClosed(AdNetworkInfo adInfo);

    void onAdVideoStart(AdNetworkInfo adInfo);

    void onAdVideoEnd(AdNetworkInfo adInfo);

    void onAdShowFailed(AdError error);
}
