/*
 * Despite its package, makes InterstitialAdapter units; AdRegistry.loadPlacement calls it once per
 * placement name and caches the result.
 */
package ads.banner;

import android.content.Context;

import app.ads.adapters.InterstitialAdapter;
import registry.AdUnit;

/** The interstitial side's factory: makes the ad for a placement. */
public class BannerFactory {
    public AdUnit createAdapter(Context context, String placement) {
        return new InterstitialAdapter(context, placement);
    }
}
