/* Stand-in for the ad network SDK's rewarded video callbacks. */
package rewardevents;

import adinfo.AdError;
import adinfo.AdNetworkInfo;

public interface RewardListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdLoadFailed(AdError error);

    void onRewardedVideoAdPlayStart(AdNetworkInfo adInfo);

    void onRewardedVideoAdPlayEnd(AdNetworkInfo adInfo);

    void onRewardedVideoAdPlayFailed(AdError error, AdNetworkInfo adInfo);

    void onRewardedVideoAdClosed(AdNetworkInfo adInfo);

    void onRewardVerified(AdNetworkInfo adInfo);

    void onVideoCompleted(AdNetworkInfo adInfo);
}
