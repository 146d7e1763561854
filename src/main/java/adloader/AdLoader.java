/*
 * Keeps one AdItem per key in a static map. Each item is made through the registered AdProvider on
 * the first load of its key and reused on later loads. init and registerFactory must run before
 * load, since load calls the factory and items read their unit ids from the params given to init.
 * Events reach the global listeners first, then the one listener set for the key. Instances only
 * carry a key and forward to the static maps, so two instances with the same key share one item
 * and one own listener.
 */
package adloader;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The rewarded videos, one item a key, each made once through the factory. An instance is the
 * handle that the game keeps on one key's video, with that key's own listener.
 */
public class AdLoader {
    /**
     * Every item this loader makes is requested from the factory with this type.
     */
    public static final int REWARD_VIDEO = 211;

    private static Activity activity;
    static Map<String, String> params = new HashMap<>();
    private static AdProvider factory;
    private static final List<AdLoadListener> listeners = new ArrayList<>();
    private static final Map<String, AdLoadListener> keyListeners = new HashMap<>();
    private static final Map<String, AdItem> items = new HashMap<>();

    private final String key;

    public AdLoader(String key) {
        this.key = key;
    }

    public static void init(Activity activity, Map<String, String> params) {
        AdLoader.activity = activity;
        // The caller's map is kept, not copied, so entries the caller adds later are seen by items
        // made after that.
        AdLoader.params = params;
    }

    public static void registerFactory(AdProvider provider) {
        factory = provider;
    }

    public static void addListener(AdLoadListener listener) {
        listeners.add(listener);
    }

    public static void load(String key) {
        AdItem item = items.get(key);
        if (item == null) {
            // Made once per key; later loads of the same key reuse this item, even after a failed
            // load.
            item = factory.createAdapter(activity, REWARD_VIDEO, key);
            items.put(key, item);
        }
        item.loadAd();
    }

    /** Tells the global listeners, then the key's own, of an event of the key's video. */
    static void dispatch(String key, Consumer<AdLoadListener> event) {
        // Iterates over a copy so that a listener may add listeners during an event without a
        // ConcurrentModificationException; listeners added this way hear only later events.
        for (AdLoadListener listener : new ArrayList<>(listeners)) {
            event.accept(listener);
        }
        AdLoadListener own = keyListeners.get(key);
        if (own != null) {
            event.accept(own);
        }
    }

    public void load() {
        load(key);
    }

    public boolean isReady() {
        AdItem item = items.get(key);
        return item != null && item.isReady();
    }

    public void show() {
        AdItem item = items.get(key);
        if (item != null) {
            item.show();
        }
    }

    public void setListener(AdLoadListener listener) {
        // One own listener per key: setting again replaces the earlier one, and recycle leaves it
        // in place.
        keyListeners.put(key, listener);
    }

    public void recycle() {
        // The item is removed from the map first, so the next load of this key makes a fresh one
        // through the factory.
        AdItem item = items.remove(key);
        if (item != null) {
            item.recycle();
        }
    }
}
