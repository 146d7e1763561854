/*
 * One banner ad, whose unit id the constructor looks up by key in the subclass's extra params map.
 * load stores the request, and the subclass reports back through onLoaded, onLoadFailed and
 * onShown. Each of these forwards to AdManager's static listener together with the request's view.
 * onLoaded also links the ad to its view and calls showBanner. These callbacks read the request,
 * so they must come after load and before recycle clears it.
 */
package adview;

import android.content.Context;
import android.view.View;

import java.util.Map;

/** One banner ad: loads for a request and shows in the request's view. */
public abstract class AdInfo {
    public String unitId;
    protected AdRequest request;

    public AdInfo(Context context, String key) {
        // getExtraParams is abstract and is called from this constructor, so it runs before the
        // subclass's own fields are assigned and must not depend on them.
        unitId = getExtraParams().get(key);
    }

    public abstract void showBanner(AdViewBase view);

    public abstract void closeBanner(AdViewBase view);

    protected abstract Map<String, String> getExtraParams();

    public abstract String getName();

    public void load(AdRequest request) {
        this.request = request;
    }

    public void recycle() {
        request = null;
    }

    protected void onLoaded() {
        AdViewBase adView = request.adView;
        AdManager.adListener.onAdLoaded(adView.view, this);
        // The view is linked to its ad before showBanner, so the view can reach its ad while it is
        // being shown.
        adView.adInfo = this;
        showBanner(adView);
    }

    protected void onLoadFailed(int code, String msg) {
        AdManager.adListener.onAdFailed(view(), this, code, msg);
    }

    protected void onShown() {
        AdManager.adListener.onAdShown(view(), this);
    }

    private View view() {
        return request.adView.view;
    }
}
