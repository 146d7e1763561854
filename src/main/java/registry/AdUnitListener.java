/*
 * Receives every interstitial unit's events from AdUnit; onAdRequested is the step that
 * AdUnit.loadAd takes to start a load.
 */
package registry;

public interface AdUnitListener {
    void onAdLoaded(AdUnit adUnit);

    void onAdRequested(AdUnit adUnit);

    void onAdShown(AdUnit adUnit);

    void onAdFailed(AdUnit adUnit);

    void onAdClicked(AdUnit adUnit);

    void onAdClosed(AdUnit adUnit);
}
