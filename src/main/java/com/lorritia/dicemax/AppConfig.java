/*
 * Static ad configuration: app ids and keys for the ad networks, and a map from key to unit id for
 * each ad type. Static initializers fill the maps, decoding each key from bytes when the class
 * loads, so every map is ready on the first access to its class. The nested class loads
 * separately, so its maps fill on first use of AppConfigParams, not on first use of AppConfig.
 */
package com.lorritia.dicemax;

import decoder.ByteStringDecoder;

import java.util.HashMap;
import java.util.Map;

/** The ad network's ids. The unit ids are placeholders, served by the ad stand-in in stubs/. */
public class AppConfig {
    public static String placementAppId = "placeholder-app";
    public static String bannerAppId = "placeholder-app";
    public static String bannerAppKey = "placeholder-key";

    /** The rewarded video loader's params: key to ad unit id. */
    public static final Map<String, String> adParams = new HashMap<>();

    static {
        adParams.put(ByteStringDecoder.decode(new byte[]{}, ""), "placeholder-reward");
    }

    public static class AppConfigParams {
        /** Interstitial placements: key to ad unit id. */
        public static final Map<String, String> placementParams = new HashMap<>();
        /** Banners: key to ad unit id. */
        public static final Map<String, String> bannerParams = new HashMap<>();
        /** Rewarded videos: key to ad unit id. */
        public static final Map<String, String> unitIds = new HashMap<>();

        static {
            placementParams.put(ByteStringDecoder.decode(new byte[]{}, ""), "placeholder-interstitial");
            bannerParams.put(ByteStringDecoder.decode(new byte[]{}, ""), "placeholder-banner");
            unitIds.put(ByteStringDecoder.decode(new byte[]{}, ""), "placeholder-reward");
        }
    }
}
