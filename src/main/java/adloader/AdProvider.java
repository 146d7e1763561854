/*
 * AdLoader.load calls createAdapter once per key, passing REWARD_VIDEO and the key as the third
 * argument.
 */
package adloader;

import android.app.Activity;

/** Makes the ad of a type for a key. */
public abstract class AdProvider {
    public abstract AdItem createAdapter(Activity activity, int type, String unitId);
}
