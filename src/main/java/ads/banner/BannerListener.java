/*
 * AdRequest.showIn calls this for every banner it shows, and each call makes a new BannerAdapter
 * for the key, with no caching.
 */
package ads.banner;

import android.content.Context;

import adview.AdInfo;
import app.ads.adapters.BannerAdapter;

/** The banner side's factory: makes the ad for a banner key. */
public class BannerListener {
    public AdInfo createAdapter(Context context, String key) {
        return new BannerAdapter(context, key);
    }
}
