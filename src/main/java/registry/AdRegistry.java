/*
 * Static registry of interstitial placements. loadPlacement makes a unit through the factory on
 * the first use of a name, caches it and asks it to load, and showPlacement shows a cached unit.
 * setFactory and setListener must run first, since loading calls the factory and every unit
 * reports to the shared listener. clearAll recycles every unit and forgets it, so the next load
 * makes a fresh one.
 */
package registry;

import android.content.Context;

import ads.banner.BannerFactory;

import java.util.HashMap;
import java.util.Map;

/** The interstitial placements: each made once through the factory, then loaded and shown by name. */
public class AdRegistry {
    private static Context context;
    private static BannerFactory factory;
    static AdUnitListener listener;
    private static final Map<String, AdUnit> units = new HashMap<>();

    public static void init(Context context, String appId) {
        AdRegistry.context = context;
    }

    public static void setFactory(BannerFactory factory) {
        AdRegistry.factory = factory;
    }

    public static void setListener(AdUnitListener listener) {
        AdRegistry.listener = listener;
    }

    public static void clearAll() {
        for (AdUnit unit : units.values()) {
            unit.recycle();
        }
        units.clear();
    }

    public static void loadPlacement(String placement) {
        AdUnit unit = units.get(placement);
        if (unit == null) {
            unit = factory.createAdapter(context, placement);
            units.put(placement, unit);
        }
        unit.loadAd();
    }

    /** Shows the placement's ad; false when it has none ready. The game calls it. */
    public static boolean showPlacement(String placement) {
        AdUnit unit = units.get(placement);
        // A name that was never loaded has no unit and returns false without touching the factory;
        // otherwise the unit's own show decides.
        return unit != null && unit.show();
    }
}
