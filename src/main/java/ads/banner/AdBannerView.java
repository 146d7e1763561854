/*
 * Manages a banner ad's layout, in which a loading placeholder and the ad view swap visibility.
 * initView looks up the child views and starts in the loading state. updateAdVisibility runs the
 * base class's update first, then reveals the ad and tells the ad manager it was shown only when
 * both readiness flags are set. recycle defers to the base class.
 */
package ads.banner;

import android.view.View;
import android.view.ViewGroup;

import com.lorritia.dicemax.R;

import adview.AdManager;
import adview.AdViewBase;

public class AdBannerView extends AdViewBase {
    private AdManager adManager;

    public View loadingView;
    public View mAdView;
    public ViewGroup bannerView;

    /**
     * Both flags start true, so the first updateAdVisibility call reveals the ad at once.
     */
    public boolean adReady = true;
    public boolean bannerReady = true;

    public AdBannerView(AdManager adManager, View view, boolean useMock) {
        super(adManager, view, useMock);
        this.adManager = adManager;
    }

    @Override
    public void initView() {
        loadingView = findViewById(R.id.ad_loading_view);
        mAdView = findViewById(R.id.ad_view);

        bannerView = (ViewGroup) findViewById(R.id.ad_banner_view);

        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }

        if (mAdView != null) {
            mAdView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void updateAdVisibility() {
        super.updateAdVisibility();

        if (adReady && bannerReady) {
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if (mAdView != null) {
                mAdView.setVisibility(View.VISIBLE);
            }
            // Both flags are cleared once the ad is shown, so a later update falls back to the
            // loading state and notifyShown is not repeated unless both are set true again.
            adReady = false;
            bannerReady = false;

            if (adManager != null) {
                adManager.notifyShown(view, adInfo);
            }

        } else {
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
            if (mAdView != null) {
                mAdView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void recycle() {
        super.recycle();
    }
}
