/*
 * At process start stores the instance, then initializes interstitials, banners and the install
 * referrer lookup in that order; the launcher activity later initializes the interstitials again
 * with itself.
 */
package com.lorritia.dicemax;

import android.app.Application;

import ads.config.AdInitializer;
import ads.config.BannerInitializer;

public class App extends Application {
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AdInitializer.init(this);
        BannerInitializer.init(this);
        InstallReferrerManager.getInstance().init(this);
    }
}
