/*
 * Drives an AnyThink interstitial wrapper through the AdUnit lifecycle. loadAd skips duplicate or
 * needless requests and creates one wrapper per adapter on first use. It attaches a listener that
 * forwards SDK events to the base class, then starts loading if nothing is cached. show plays a
 * ready ad, or else triggers a reload and returns false. After every close the listener starts the
 * next load, so the wrapper stays preloaded between shows.
 */
package app.ads.adapters;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.ATInterstitialWrapper;

import ads.config.AdInitializer;
import app.AppState;

import interstitialevents.InterstitialListener;

import decoder.ByteStringDecoder;
import common.Logger;
import registry.AdUnit;
import adinfo.AdError;
import adinfo.AdNetworkInfo;

import java.util.Map;

public class InterstitialAdapter extends AdUnit {
    
    private static String TAG = ByteStringDecoder.decode(new byte[]{}, "");
    
    /**
     * 广告参数表
     * Ad parameter map
     */
    @Override
    protected Map<String, String> getSharedParams() {
        return AdInitializer.sharedParams;
    }

    public InterstitialAdapter(Context context, String key) {
        super(context, key);
    }
    
    /**
     * Created on the first loadAd that has a non-empty unitId, then reused for the life of the
     * adapter.
     */
    private ATInterstitialWrapper interstitialAd = null;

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
    protected boolean show() {
        // Returns true only when an ad is actually played. When the wrapper exists but is not
        // ready, a reload is started instead. When the wrapper is null, nothing happens, so loadAd
        // must have succeeded at least once.
        if( this.interstitialAd != null && this.interstitialAd.isAdReady() ) {
            this.interstitialAd.show();
            return true;
        }else {
            if( this.interstitialAd != null ) {
                this.interstitialAd.load();
                this.onLoadStarted();
            }
        }
        return false;
    }
    /**
     * 清除数据
     */
    @Override
    protected void clearData() {

    }
    /**
     * 是否准备就绪
     */
    @Override
    protected boolean isReady() {
        // When loading is allowed, readiness comes straight from the SDK; otherwise the inherited
        // ready flag is returned.
        if( this.canLoad() ) {
            return this.interstitialAd != null && this.interstitialAd.isAdReady();
        }
        return this.ready;
    }
    /**
     * 加载广告
     */
    @Override
    public void loadAd() {
        // Prevents a second request while one is already in flight.
        if(loading) {
            return;
        }
        // A cached ad is reported as loaded at once, without a new request or any base-class load
        // bookkeeping.
        if( isReady() ) {
            onAdLoaded();
            return;
        }
        // Base bookkeeping runs before the unitId check, so it still happens when an empty unitId
        // aborts the load.
        super.loadAd();
        if( TextUtils.isEmpty( unitId ) ) {
            return ;
        }
        if( this.interstitialAd == null ) {
            // The wrapper is bound to the activity that is current at its first creation, and
            // later loads keep using it.
            this.interstitialAd = new ATInterstitialWrapper(AppState.currentActivity, unitId );
        } 
        // The listener is replaced on every loadAd call, so only the most recently attached one
        // receives events.
        this.interstitialAd.setAdListener(new InterstitialListener() {
            
            @Override
            public void onInterstitialAdLoaded() {
                Logger.v( TAG, getName() + ByteStringDecoder.decode(new byte[]{}, "") );
                onAdLoaded();
            }

            @Override
            public void onAdLoadFailed(AdError error) {
                Logger.v( TAG, getName() + ByteStringDecoder.decode(new byte[]{}, "") + error.getMessage() );
                // Failures with one particular error code are logged but not forwarded, so the
                // base failure handling skips them.
                if( !TextUtils.equals( error.getCode(), ByteStringDecoder.decode(new byte[]{}, "") ) ) {
                    InterstitialAdapter.this.onAdLoadFailed();  
                }
            }

            @Override
            public void onAdShown(AdNetworkInfo adInfo) {
                Logger.v( TAG, getName() + ByteStringDecoder.decode(new byte[]{}, "") + adInfo.getNetworkFirmId() );
                InterstitialAdapter.this.onAdShown();
            }

            @Override
            public void onAdClicked(AdNetworkInfo adInfo) {
                Logger.v( TAG, getName() + ByteStringDecoder.decode(new byte[]{}, "") + adInfo.getNetworkFirmId() + ByteStringDecoder.decode(new byte[]{}, "") + adInfo.getNetworkPlacementId() );
                InterstitialAdapter.this.onAdClicked();
            }

            @Override
            public void onAdClosed(AdNetworkInfo adInfo) {
                Logger.v( TAG, getName() + ByteStringDecoder.decode(new byte[]{}, "") + adInfo.getNetworkFirmId() );
                InterstitialAdapter.this.onAdClosed();
                // Reloads right after a close, so the next show call can find a ready ad.
                interstitialAd.load();
                onLoadStarted();
            }

            @Override
            public void onAdVideoStart(AdNetworkInfo adInfo) {
                
            }

            @Override
            public void onAdVideoEnd(AdNetworkInfo adInfo) {
                
            }

            @Override
            public void onAdShowFailed(AdError error) {
                
            }
        });
        // 如果没有就绪则开始加载 / If not ready, start loading
        if( !this.interstitialAd.isAdReady() ) {
            // Skipped when the wrapper already holds an ad, for example when an earlier
            // close-triggered load has finished.
            this.interstitialAd.load();
            onLoadStarted();
        }
    }
}
