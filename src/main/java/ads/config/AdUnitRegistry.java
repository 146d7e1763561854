/*
 * Holds a static map from ad keys to unit IDs and sets up the shared ad loader. The map is filled
 * once from AppConfig.AppConfigParams.unitIds when the class is first initialized. init hands the
 * activity and AppConfig.adParams to AdLoader, registers an AdFactory, attaches a listener that
 * logs every lifecycle callback, and then requests a load. RewardVideoAdapter resolves its unit ID
 * through this map. Reading the map triggers class initialization, so the static block has already
 * run by then.
 */
package ads.config;

import android.app.Activity;

import ads.banner.AdFactory;

import com.lorritia.dicemax.App;
import com.lorritia.dicemax.AppConfig;

import common.Logger;
import decoder.ByteStringDecoder;
import adloader.AdLoadListener;
import adloader.AdItem;
import adloader.AdLoader;
import util.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告单元注册表
 * 管理广告ID和初始化配置
 * 
 * Ad unit registry
 * Manages ad IDs and initialization configuration
 */
public class AdUnitRegistry {
    
    // 广告ID映射表（键→广告ID）/ Ad ID mapping (key → ad ID)
    public static final Map<String, String> adUnitIds = new HashMap<>();
    /**
     * Computed once at class initialization. Because it is public and non-final, any code can
     * reassign it later.
     */
    public static String defaultKey = ByteStringDecoder.decode(new byte[]{}, "");
    
    static {
        // putAll copies the entries present at this moment, so entries added to the source map
        // afterwards do not appear here. Because this is a HashMap, each key maps to exactly one
        // unit ID.
        adUnitIds.putAll(AppConfig.AppConfigParams.unitIds);
    }
    
    /**
     * 初始化广告系统
     * Initialize ad system
     * 
     * @param context 上下文 / Context
     */
    public static void init(Activity context) {
        // 设置广告参数表 / Set ad parameter table
        AdLoader.init(context, AppConfig.adParams);
        // 注册广告工厂 / Register ad factory
        AdLoader.registerFactory(new AdFactory());
        // 添加广告监听器 / Add ad listener
        AdLoader.addListener(new AdLoadListener() {
            // Logs the item's key and unit ID; no other action is taken on load.
            @Override
            public void onAdLoaded(AdItem adItem) {
                Logger.v(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, "") + adItem.key + ByteStringDecoder.decode(new byte[]{}, "") + adItem.getUnitId());
            }
            
            @Override
            public void onAdShown(AdItem adItem) {
                // Logs a fixed message only; nothing about the item is recorded.
                Logger.v(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, ""));
            }
            
            @Override
            public void onAdFailed(AdItem adItem, int errorCode, String message) {
                // errorCode and message are dropped, so the log line carries no failure detail.
                Logger.v(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, ""));
            }
            
            @Override
            public void onAdClicked(AdItem adItem) {
                // Clicks are only logged, with the item's key and unit ID.
                Logger.v(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, "") + adItem.key + ByteStringDecoder.decode(new byte[]{}, "") + adItem.getUnitId());
            }
            
            @Override
            public void onAdRewarded(AdItem adItem) {
                // This is the only callback that does more than log. It also reports an analytics
                // event, using App.instance as context and the item's own event parameters.
                Logger.v(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, "") + adItem.key + ByteStringDecoder.decode(new byte[]{}, "") + adItem.getUnitId());
                // 上报事件 / Report event
                AnalyticsTracker.onEvent(App.instance, ByteStringDecoder.decode(new byte[]{}, ""), adItem.getEventParams());
            }
            
            @Override
            public void onAdClosed(AdItem adItem) {
                // Logs key and unit ID on close; no reload is started from here.
                Logger.v(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, "") + adItem.key + ByteStringDecoder.decode(new byte[]{}, "") + adItem.getUnitId());
            }
            
            @Override
            public void onAdShowFailed(AdItem adItem) {
                // Show failures are logged the same way as clicks and closes, with no retry.
                Logger.v(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, "") + adItem.key + ByteStringDecoder.decode(new byte[]{}, "") + adItem.getUnitId());
            }
        });
        // 加载广告 / Load ad
        AdLoader.load(ByteStringDecoder.decode(new byte[]{}, ""));
    }
}
