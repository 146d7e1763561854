/* Stand-in for the ad network SDK: what its interstitial and rewarded ads share (see StandInAd). */
package com.anythink;

abstract class FullScreenAd<L> extends StandInAd {
    L listener;

    FullScreenAd(String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return loaded;
    }

    public void load() {
        request();
    }
}
