/*
 * Sets up the placement ad registry and relays its events to Unity. Static state holds a default
 * placement, a placement list seeded with it, an empty placement map and shared parameters copied
 * from the app config when the class loads. init(Context) initializes the registry with the app
 * id, installs the banner factory and registers a listener that logs each event and sends a Unity
 * message carrying the unit's name. init(Activity) then clears the registry and loads the default
 * placement.
 */
package ads.config;

import android.app.Activity;
import android.content.Context;

import com.lorritia.dicemax.AppConfig;
import com.lorritia.dicemax.UnityPlayerActivity;

import common.Logger;
import decoder.ByteStringDecoder;
import registry.AdRegistry;
import registry.AdUnit;
import registry.AdUnitListener;

import ads.banner.BannerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdInitializer {
    public static String defaultPlacement = ByteStringDecoder.decode(new byte[]{}, "");

    public static List<String> placements = new ArrayList<>();
    public static HashMap<String, String> placementMap = new HashMap<>();

    static {
        // Static initializers run in textual order, so defaultPlacement is already set when it is
        // added here.
        placements.add(defaultPlacement);
    }

    public static Map<String, String> sharedParams = new HashMap<>();

    static {
        // The entries are copied once at class initialization, so later changes to the config map
        // do not appear here.
        sharedParams.putAll(AppConfig.AppConfigParams.placementParams);
    }

    public static void init(Context context) {
        AdRegistry.init(context, AppConfig.placementAppId);
        AdRegistry.setFactory(new BannerFactory());
        AdRegistry.setListener(new AdUnitListener() {
            @Override
            public void onAdLoaded(AdUnit adUnit) {

                Logger.v(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, "") + adUnit.getName() + ByteStringDecoder.decode(new byte[]{}, "") + adUnit.getUnitId());

                UnityPlayerActivity.UnitySendMessage(ByteStringDecoder.decode(new byte[]{}, ""), adUnit.getName());
            }

            @Override
            public void onAdRequested(AdUnit adUnit) {
                // Requests are only logged; no Unity message is sent for them.
                Logger.v(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdShown(AdUnit adUnit) {
                Logger.v(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, ""));


                UnityPlayerActivity.UnitySendMessage(ByteStringDecoder.decode(new byte[]{}, ""), adUnit.getName());
            }

            @Override
            public void onAdFailed(AdUnit adUnit) {

                Logger.v(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, "") + adUnit.getCode() + ByteStringDecoder.decode(new byte[]{}, "") + adUnit.getMessage() + ByteStringDecoder.decode(new byte[]{}, "") + adUnit.getDetail());

                UnityPlayerActivity.UnitySendMessage(ByteStringDecoder.decode(new byte[]{}, ""), adUnit.getName());

            }

            @Override
            public void onAdClicked(AdUnit adUnit) {
                Logger.v(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, ""));

                UnityPlayerActivity.UnitySendMessage(ByteStringDecoder.decode(new byte[]{}, ""), adUnit.getName());
            }

            @Override
            public void onAdClosed(AdUnit adUnit) {
                Logger.v(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, ""));

                UnityPlayerActivity.UnitySendMessage(ByteStringDecoder.decode(new byte[]{}, ""), adUnit.getName());
            }
        });
    }

    /**
     * Expects init(Context) to have set up the registry; the registry is cleared before the
     * default placement is loaded.
     */
    public static void init(Activity activity) {
        AdRegistry.clearAll();

        AdRegistry.loadPlacement(AdInitializer.defaultPlacement);
    }
}
