/*
 * Configures the banner ad manager at startup. It installs a banner listener, initializes the
 * manager with the banner app id and key, and registers an ad listener whose callbacks only log
 * and send nothing to the game. Static state holds a default key and extra parameters copied from
 * the app config's banner parameters when the class loads.
 */
package ads.config;

import android.content.Context;
import android.view.View;

import com.lorritia.dicemax.AppConfig;

import ads.banner.BannerListener;
import adview.AdInfo;
import adview.AdListener;
import adview.AdManager;
import common.Logger;
import decoder.ByteStringDecoder;

import java.util.HashMap;
import java.util.Map;

public class BannerInitializer {
    public static final String defaultKey = ByteStringDecoder.decode(new byte[]{}, "");
    public static final Map<String, String> extraParams = new HashMap<>();

    static {
        // Copied once at class initialization, so later changes to the config map are not
        // reflected.
        extraParams.putAll(AppConfig.AppConfigParams.bannerParams);
    }

    public static void init(Context context) {
        AdManager.setBannerListener(new BannerListener());
        AdManager.init(context, AppConfig.bannerAppId, AppConfig.bannerAppKey);
        // None of these callbacks change state or notify Unity, and onAdFailed does not log its
        // loadId or errMsg, so a failure shows up only as a fixed log line.
        AdManager.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(View adView, AdInfo adInfo) {
                Logger.v(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdShown(View adView, AdInfo adInfo) {
                Logger.v(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, ""));

            }

            @Override
            public void onAdFailed(View adView, AdInfo adInfo, Object loadId, String errMsg) {
                Logger.v(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, ""));

            }

            @Override
            public void onAdClicked(View adView, AdInfo adInfo) {
                Logger.v(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, ""));

            }

            @Override
            public void onAdClosed(View adView, AdInfo adInfo) {
                Logger.v(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onAdRefreshed(View adView, AdInfo adInfo) {
                Logger.v(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, ""));

            }
        });
    }
}
