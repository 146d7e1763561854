/*
 * Adapts an AnyThink banner wrapper to the app's AdInfo contract. The constructor sizes the banner
 * to the screen width at a 6.4:1 ratio. load builds a fresh wrapper, forwards its loaded, failed
 * and shown events to the base class, and starts the request. showBanner routes to renderBanner,
 * which moves the wrapper's view into the holder's container; recycle cleans the wrapper. load
 * must run before showBanner, because renderBanner does nothing while no wrapper exists.
 */
package app.ads.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.ATBannerViewWrapper;

import ads.banner.AdBannerView;
import ads.config.BannerInitializer;
import app.AppState;

import decoder.ByteStringDecoder;
import common.Logger;
import adview.AdInfo;
import adview.AdRequest;
import adview.AdViewBase;
import bannerevents.BannerListener;

import java.util.Map;

import adinfo.AdError;
import adinfo.AdNetworkInfo;

public class BannerAdapter extends AdInfo {
    
    private final String TAG = ByteStringDecoder.decode(new byte[]{}, "");
    
    /**
     * Null until the first load. Each load replaces it with a newly built wrapper.
     */
    private ATBannerViewWrapper bannerView;
    /**
     * 在容器中显示广告
     * Show ad in the container
     */
    @Override
    public void showBanner(AdViewBase view) {
        // The view must be an AdBannerView, otherwise the cast throws ClassCastException.
        renderBanner((AdBannerView) view);
    }
    
    /**
     * 关闭容器中的广告
     * Close ad in the container
     */
    @Override
    public void closeBanner(AdViewBase view) {
        // The cast has the same requirement as showBanner. The default onBannerClosed does
        // nothing.
        onBannerClosed((AdBannerView) view);
    }

    public BannerAdapter(Context context, String key) {
        super(context, key);
        // This runs after super(...), so a subclass override is called before that subclass's own
        // fields are initialized. The base version returns false, so unitId keeps the value set by
        // the superclass.
        if (useFixedUnitId()) {
            unitId = ByteStringDecoder.decode(new byte[]{}, "");
        }
        bannerWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Worked example: a 1080 px wide screen gives 1080 / 6.4 = 168.75, which the cast
        // truncates to 168. This keeps the same 6.4:1 ratio as the 640×100 defaults.
        bannerHeight = (int) (bannerWidth / 6.4f);
    }
    
    // 尺寸属性 / Size properties
    private int bannerWidth = 640;
    /**
     * These defaults are visible only while the superclass constructor runs; the constructor body
     * then overwrites both values.
     */
    private int bannerHeight = 100;
    
    /**
     * 广告参数表
     * Ad parameter map
     */
    @Override
    protected Map<String, String> getExtraParams() {
        return BannerInitializer.extraParams;
    }

    @Override
    public String getName() {
        return ByteStringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void load(AdRequest info) {
        super.load(info);
        // The wrapper is built on whatever activity AppState holds at load time, not on the
        // context passed to the constructor.
        bannerView = new ATBannerViewWrapper(AppState.currentActivity);
        bannerView.setUnitId(unitId);
        // Only loaded, load-failed and shown events reach the base class. A click is only logged,
        // and show-failed, closed and collapsed are ignored.
        bannerView.setBannerAdListener(new BannerListener() {
            @Override
            public void onAdLoaded() {
                Logger.v(ByteStringDecoder.decode(new byte[]{}, ""), getName() + ByteStringDecoder.decode(new byte[]{}, ""));
                onLoaded();
            }
            
            @Override
            public void onAdLoadFailed(AdError error) {
                Logger.v(ByteStringDecoder.decode(new byte[]{}, ""), getName() + ByteStringDecoder.decode(new byte[]{}, "") + error.getMessage());
                // The SDK error code is not passed on; the base class always receives 0 plus the
                // message.
                onLoadFailed( 0, error.getMessage() );
            }
            
            @Override
            public void onAdShown(AdNetworkInfo adInfo) {
                Logger.v(ByteStringDecoder.decode(new byte[]{}, ""), getName() + ByteStringDecoder.decode(new byte[]{}, "") + adInfo.getNetworkFirmId());
                onShown();
            }
            
            @Override
            public void onAdClicked(AdNetworkInfo adInfo) {
                Logger.v(ByteStringDecoder.decode(new byte[]{}, ""), getName() + ByteStringDecoder.decode(new byte[]{}, "")
                                + adInfo.getNetworkPlacementId() + ByteStringDecoder.decode(new byte[]{}, "") + adInfo.getNetworkFirmId());
            }
            
            @Override
            public void onAdShowFailed(AdError error) {
                
            }

            @Override
            public void onAdClosed(AdNetworkInfo adInfo) {
                
            }

            @Override
            public void onAdCollapsed(AdNetworkInfo adInfo) {
                
            }
        });
        // Loading starts only after the listener is attached, so no early callback is missed.
        bannerView.loadAd();
    }
    /**
     * 广告渲染到AdBannerView上 Render ad to AdBannerView 
     */
    public void renderBanner( AdBannerView holder ) {
        // If load has never run, this returns without touching the holder's flags or views.
        if (bannerView != null) {
            holder.adReady = true;
            holder.bannerReady = true;

            if (holder.loadingView != null) {
                holder.loadingView.setVisibility( View.GONE );
            }
            if (holder.bannerView != null) {
                holder.bannerView.setVisibility( View.VISIBLE );
            }
            // The container is emptied and the wrapper's view is detached from any previous parent
            // first. Android's addView throws IllegalStateException for a child that still has a
            // parent.
            if(holder.bannerView != null ) {
                if( holder.bannerView.getChildCount() > 0 ) {
                    holder.bannerView.removeAllViews();
                }
                if ( bannerView.getParent() != null ) {
                    ((ViewGroup)bannerView.getParent()).removeView( bannerView.getView() );
                }
                // The view is added at the pixel size computed in the constructor, for example
                // 1080×168.
                holder.bannerView.addView( bannerView.getView(), this.bannerWidth, this.bannerHeight );
            }
            // Called last, so visibility is recalculated after the flags and the view are in
            // place.
            holder.updateAdVisibility();
        }
    }
    /**
     * 广告关闭时的回调（默认不处理）
     * Callback when the ad is closed (no-op by default)
     */
    public void onBannerClosed(AdBannerView holder) {

    }
    /**
     * 为true时构造时改用固定的广告ID
     * If true, a fixed ad ID is set on construction
     */
    public boolean useFixedUnitId() {
        return false;
    }

    @Override
    public void recycle() {
        // Base cleanup runs first. The wrapper is cleaned only if a load ever created one.
        super.recycle();
        if (bannerView != null ) {
            bannerView.clean();
        }
    }
}
