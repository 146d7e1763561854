/* Stand-in for the ad network SDK's interstitial: see StandInAd. Shown, it is watched and closed. */
package com.anythink;

import android.content.Context;

import adinfo.AdError;
import adinfo.AdNetworkInfo;
import interstitialevents.InterstitialListener;

public class ATInterstitialWrapper extends FullScreenAd<InterstitialListener> {
    public ATInterstitialWrapper(Context context, String unitId) {
        super(unitId);
    }

    public void show() {
        // Here every callback fires together on one later main-looper turn; in a real ad, closing
        // waits for the viewer.
        play(() -> {
            AdNetworkInfo info = info();
            listener.onAdShown(info);
            listener.onAdVideoStart(info);
            listener.onAdVideoEnd(info);
            listener.onAdClosed(info);
        });
    }

    @Override
    void loaded() {
        listener.onInterstitialAdLoaded();
    }

    @Override
    void failed(AdError error) {
        listener.onAdLoadFailed(error);
    }
}
