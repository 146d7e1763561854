/*
 * One interstitial placement's state. loadAd does not load anything by itself: it hands the unit
 * to the registry's listener through onAdRequested. The ad's callbacks then move the flags:
 * onAdLoaded and onAdLoadFailed end loading, and onAdShown clears ready, and each of them tells
 * the same listener. Nothing in this class sets code, message or detail, so they hold 0 and null
 * until a subclass does.
 */
package registry;

import android.content.Context;

import java.util.Map;

/** One interstitial placement: keeps its load state and tells the registry's listener. */
public abstract class AdUnit {
    public String unitId;
    public boolean ready;
    public boolean loading;
    /** Why the last load failed, where the ad gives it. */
    protected int code;
    protected String message;
    protected String detail;

    public AdUnit(Context context, String key) {
        // getSharedParams is abstract and is called from this constructor, so it runs before the
        // subclass's own fields are assigned.
        unitId = getSharedParams().get(key);
    }

    protected abstract Map<String, String> getSharedParams();

    public abstract String getName();

    protected abstract boolean show();

    protected abstract void clearData();

    protected abstract boolean isReady();

    public void loadAd() {
        AdRegistry.listener.onAdRequested(this);
    }

    public void onLoadStarted() {
        loading = true;
    }

    public boolean canLoad() {
        // Only loading blocks a new load, so a unit that is already ready may still be asked to
        // load again.
        return !loading;
    }

    public void onAdLoaded() {
        ready = true;
        loading = false;
        AdRegistry.listener.onAdLoaded(this);
    }

    public void onAdLoadFailed() {
        ready = false;
        loading = false;
        AdRegistry.listener.onAdFailed(this);
    }

    public void onAdShown() {
        ready = false;
        AdRegistry.listener.onAdShown(this);
    }

    public void onAdClicked() {
        AdRegistry.listener.onAdClicked(this);
    }

    public void onAdClosed() {
        AdRegistry.listener.onAdClosed(this);
    }

    public void recycle() {
        // Leaves ready and loading as they were; clearAll drops the unit from the registry right
        // after this.
        clearData();
    }

    public String getUnitId() {
        return unitId;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetail() {
        return detail;
    }
}
