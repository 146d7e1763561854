/*
 * Supplies ad adapters to the ad loader by type. Only the reward-video type yields an adapter,
 * bound to the given activity and unit id, and every other type gets null.
 */
package ads.banner;

import android.app.Activity;

import adloader.AdItem;
import adloader.AdLoader;
import adloader.AdProvider;
import app.ads.adapters.RewardVideoAdapter;
import common.Logger;
import decoder.ByteStringDecoder;

public class AdFactory extends AdProvider {
    @Override
    public AdItem createAdapter(Activity activity, int type, String unitId) {

        Logger.d(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, "") + type);

        // Only ad type 211 has an adapter here
        switch (type) {
            case AdLoader.REWARD_VIDEO:

                return new RewardVideoAdapter(activity, unitId);
        }

        return null;
    }
}
