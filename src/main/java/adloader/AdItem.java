/*
 * Holds the state of one key's rewarded video and turns each ad event into calls on the loader's
 * listeners. A subclass starts a request after loadAd clears ready here and calls onLoadStarted,
 * then ends it with onVideoLoaded or onLoadFailed. A show then runs onVideoStarted,
 * onVideoCompleted, onRewardVerified and onVideoClosed. Only the loaded and failed callbacks clear
 * loading, so canLoad stays false between them, and recycle sets destroyed, which keeps canLoad
 * false from then on.
 */
package adloader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

/** One key's rewarded video: keeps its state and tells the loader's listeners of each event. */
public abstract class AdItem {
    public final Activity activity;
    public final String key;
    public String unitId;
    public boolean ready;
    public boolean disabled;
    public boolean destroyed;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean loading;

    public AdItem(Activity activity, String key) {
        this.activity = activity;
        this.key = key;
        // Read once, at construction, from AdLoader.params, so AdLoader.init must have stored the
        // params before the first item is made; a key missing from the map leaves unitId null.
        unitId = getUnitId();
    }

    /** The key's ad unit id, from the loader's params. */
    public String getUnitId() {
        return AdLoader.params.get(key);
    }

    public abstract String getName();

    public abstract void show();

    public abstract boolean isReady();

    public abstract boolean isMainThread();

    public void loadAd() {
        // The base clears ready, so a ready flag from an earlier load never survives a new
        // request.
        ready = false;
    }

    public boolean canLoad() {
        return !destroyed && !loading;
    }

    public void onLoadStarted() {
        loading = true;
    }

    public void onVideoLoaded() {
        loading = false;
        ready = true;
        // Every global listener hears the load first, then the key's own listener, as
        // AdLoader.dispatch orders them.
        AdLoader.dispatch(key, l -> l.onAdLoaded(this));
    }

    public void onLoadFailed(int errCode, String errMsg) {
        loading = false;
        ready = false;
        AdLoader.dispatch(key, l -> l.onAdFailed(this, errCode, errMsg));
    }

    public void onVideoStarted() {
        // Ready is cleared as soon as playback starts, so isReady checks that read this field
        // report nothing to show until a new load finishes.
        ready = false;
        AdLoader.dispatch(key, l -> {
            l.onAdStarted(this);
            l.onAdShown(this);
        });
    }

    public void onVideoCompleted() {
        AdLoader.dispatch(key, l -> l.onAdCompleted(this));
    }

    public void onRewardVerified() {
        AdLoader.dispatch(key, l -> l.onAdRewarded(this));
    }

    public void onVideoClosed() {
        // Each listener hears closed and then dismissed for the same close.
        AdLoader.dispatch(key, l -> {
            l.onAdClosed(this);
            l.onAdDismissed(this);
        });
    }

    public String getUnitName() {
        return key;
    }

    /** The params of the analytics event: the ad's key and unit id. */
    public Map<String, String> getEventParams() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("key", key);
        params.put("unit_id", unitId);
        return params;
    }

    /**
     * canLoad stays false after this through destroyed, whatever loading holds.
     */
    public void recycle() {
        destroyed = true;
        ready = false;
    }
}
