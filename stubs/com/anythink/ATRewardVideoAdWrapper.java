/* Stand-in for the ad network SDK's rewarded video: see StandInAd. Shown, it is watched to the end. */
package com.anythink;

import android.app.Activity;

import adinfo.AdError;
import adinfo.AdNetworkInfo;
import rewardevents.RewardListener;

public class ATRewardVideoAdWrapper extends FullScreenAd<RewardListener> {
    public ATRewardVideoAdWrapper(Activity activity, String unitId) {
        super(unitId);
    }

    public void show() {
        // Here the reward is always granted at once; a real rewarded video waits for actual
        // watching.
        play(() -> {
            AdNetworkInfo info = info();
            listener.onRewardedVideoAdPlayStart(info);
            listener.onRewardVerified(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onVideoCompleted(info);
            listener.onRewardedVideoAdClosed(info);
        });
    }

    @Override
    void loaded() {
        listener.onRewardedVideoAdLoaded();
    }

    @Override
    void failed(AdError error) {
        listener.onRewardedVideoAdLoadFailed(error);
    }
}
