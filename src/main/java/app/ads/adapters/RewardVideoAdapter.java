/*
 * Wraps an AnyThink rewarded video for the AdItem lifecycle and resolves its unit ID through
 * AdUnitRegistry.adUnitIds by key. loadAd creates one wrapper on first use, on the item's activity
 * and with a single shared listener, and starts loading unless an ad is already cached. Every SDK
 * callback except play-end reaches the base-class hooks through mainHandler.post. isReady queries
 * the SDK only on the main thread; elsewhere it returns the cached ready flag, which that
 * main-thread path sets.
 */
package app.ads.adapters;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import ads.config.AdUnitRegistry;

import com.anythink.ATRewardVideoAdWrapper;

import rewardevents.RewardListener;
import decoder.ByteStringDecoder;
import common.Logger;
import adloader.AdItem;
import adinfo.AdError;
import adinfo.AdNetworkInfo;

public class RewardVideoAdapter extends AdItem {
    
    private final String TAG = ByteStringDecoder.decode(new byte[]{}, "");
    /**
     * 按键查找广告ID
     * Look up the ad ID by key
     */
    @Override
    public String getUnitId() {
        // Returns null when the key is absent from the registry map.
        return AdUnitRegistry.adUnitIds.get( key );
    }

    public RewardVideoAdapter(Activity context, String key) {
        super(context, key);
    }
    @Override
    public String getName() {
        return ByteStringDecoder.decode(new byte[]{}, "");
    }
    /**
     * 回收
     */
    @Override
    public void recycle() {
        super.recycle();
    }
    /**
     * 显示广告
     */
    @Override
    public void show() {
        // The shared listener is attached again before showing. If no ad is ready, an error is
        // logged and no load is triggered, unlike the interstitial adapter.
        if( rewardVideoAd != null && rewardVideoAd.isAdReady() ) {
            rewardVideoAd.setAdListener(rewardListener);
            rewardVideoAd.show();
        }else {
            Logger.e( TAG, getName() + ByteStringDecoder.decode(new byte[]{}, "") );
        }
    }

    private ATRewardVideoAdWrapper rewardVideoAd;
    @Override
    public boolean isReady() {
        // The wrapper stays null until loadAd gets past its guards.
        if( rewardVideoAd == null ) {
            return false;
        }
        // The SDK is queried only on the main thread. This method only ever sets ready to true, so
        // a background caller sees whatever value was last cached.
        if( isMainThread() ) {
            if( rewardVideoAd.isAdReady() ) {
                ready = true;
                return true;
            }
            return rewardVideoAd.isAdReady();
        }else {
            return ready;
        }
    }
    
    @Override
    public boolean isMainThread() {
        // The loopers are compared first. If that comparison throws, the thread comparison
        // decides. For example, a worker thread without a looper gets null from myLooper(), then
        // fails the thread check and returns false. The result is logged only on this fallback
        // path.
        boolean isMain = false;
        try {
            if( Looper.getMainLooper() == Looper.myLooper() ) {
                return true;
            }
        } catch( Exception e ) {}
        if( Looper.getMainLooper().getThread() != Thread.currentThread() ){
            isMain = false;
        }else {
            isMain = true;
        }
        Logger.v(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, "") + isMain);
        return isMain;
    }
    
    /**
     * 加载广告
     * Load ad
     */
    @Override
    public void loadAd() {
        // Nothing happens when loading is not allowed or the item is disabled.
        if( !canLoad()  || disabled ) {
            return;
        }
        // An ad that is already cached is reported loaded at once, skipping base bookkeeping and
        // any new request.
        if( rewardVideoAd != null && rewardVideoAd.isAdReady() ) {
            Logger.v(getName(), getName() + ByteStringDecoder.decode(new byte[]{}, "") );
            onVideoLoaded();
            return;
        }
        super.loadAd();
        if( rewardVideoAd == null ) {
            // Uses the unitId field and this.activity. Later loads reuse this wrapper even if
            // either of them changes.
            rewardVideoAd = new ATRewardVideoAdWrapper(this.activity, unitId );
            rewardVideoAd.setAdListener(rewardListener);
        }
        // 加载 / Load
        rewardVideoAd.load();
        // Called after the request is issued, so base state marks the load as started.
        onLoadStarted();
    }
    /**
     * One listener instance serves both loadAd and show.
     */
    private RewardListener rewardListener = new RewardListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            Logger.v( ByteStringDecoder.decode(new byte[]{}, ""), getName() + ByteStringDecoder.decode(new byte[]{}, "") );
            // Only the log runs on the SDK's callback thread; the loaded hook is posted through
            // mainHandler.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onVideoLoaded();
                }
            });
        }

        @Override
        public void onRewardedVideoAdLoadFailed(AdError error) {
            // 广告加载失败回调 / Ad load failed callback
            Logger.e( ByteStringDecoder.decode(new byte[]{}, ""), getName() + ByteStringDecoder.decode(new byte[]{}, "") + error.getMessage() );
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The destroyed flag is read when the runnable runs, so failures that arrive
                    // after destruction are dropped. One particular error code is also never
                    // forwarded.
                    if( !destroyed && !TextUtils.equals( error.getCode(), ByteStringDecoder.decode(new byte[]{}, "") ) ) {
                        onLoadFailed( 0, error.getMessage() );
                    }
                }
            });
        }

        @Override
        public void onRewardedVideoAdPlayStart(AdNetworkInfo adInfo) {
            Logger.v( ByteStringDecoder.decode(new byte[]{}, ""), getName() + ByteStringDecoder.decode(new byte[]{}, "") + adInfo.getNetworkFirmId() );
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onVideoStarted();
                }
            });
        }

        @Override
        public void onRewardedVideoAdPlayEnd(AdNetworkInfo adInfo) {
            // 视频播放结束回调 / Video playback end callback
            Logger.v( ByteStringDecoder.decode(new byte[]{}, ""), getName() + ByteStringDecoder.decode(new byte[]{}, "") + adInfo.getNetworkFirmId() );
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError error, AdNetworkInfo adInfo) {
            // 视频播放失败回调 / Video playback failed callback
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A play failure is reported as a load failure with code 0 and an empty
                    // message, followed by close handling, in that order.
                    onLoadFailed( 0, "" );
                    onVideoClosed();
                }
            });
        }

        @Override
        public void onRewardedVideoAdClosed(AdNetworkInfo adInfo) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Logger.v(ByteStringDecoder.decode(new byte[]{}, ""), getName() + ByteStringDecoder.decode(new byte[]{}, "") + adInfo.getNetworkFirmId());
                    // Logging also happens inside the posted runnable, so it runs together with
                    // onVideoClosed.
                    onVideoClosed();
                }
            });
        }

        @Override
        public void onRewardVerified(AdNetworkInfo adInfo) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Logger.v(ByteStringDecoder.decode(new byte[]{}, ""), getName() + ByteStringDecoder.decode(new byte[]{}, "") + adInfo.getNetworkFirmId());
                    // Qualified with RewardVideoAdapter.this, so the call reaches the adapter's
                    // hook and not this listener's own onRewardVerified.
                    RewardVideoAdapter.this.onRewardVerified();
                }
            });
        }

        @Override
        public void onVideoCompleted(AdNetworkInfo adInfo) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Logger.v(ByteStringDecoder.decode(new byte[]{}, ""), getName() + ByteStringDecoder.decode(new byte[]{}, "") + adInfo.getNetworkFirmId());
                    // The qualifier likewise selects the adapter's onVideoCompleted over the
                    // listener method with the same name.
                    RewardVideoAdapter.this.onVideoCompleted();
                }
            });
        }
    };
}
