/*
 * Plays one scripted session in a fixed order: it starts the activity, hides the overlay, hands
 * over an ad config, shows a rewarded video only if one can be shown, shows an interstitial
 * placement and shares text. After each step the main looper is run, so work posted by the
 * previous call finishes before the next begins. The referrer property is set before startup so
 * that any referrer lookup made afterwards finds it.
 */
package com.lorritia.dicemax;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import ads.banner.UnityAdBridge;
import ads.config.AdConfigParser;
import ads.config.AdInitializer;
import ads.config.AdUnitRegistry;
import registry.AdRegistry;

/**
 * The start: launches the app under Robolectric, as Android would, then plays the game's part with
 * the calls that the game makes into the Java side. Not a test; run it with
 * mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    private static final String TAG = "UnityHostExample";

    @Test
    public void play() {
        // Sends android.util.Log output to standard output, so this run's log lines appear on the
        // console.
        ShadowLog.stream = System.out;
        System.setProperty("install.referrer", "utm_source=example&utm_medium=readme");

        Log.i(TAG, "starting the app");
        // setup() takes the activity through create, start and resume and makes it visible before
        // any game call is made.
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        idle();

        Log.i(TAG, "the game has loaded: hiding the loading overlay");
        LoadingOverlay.getInstance().hide();
        idle();

        Log.i(TAG, "the game hands on its ad config");
        AdConfigParser.parseConfig("{\"reward\":{\"\":30}}");

        Log.i(TAG, "the game shows a rewarded video");
        UnityAdBridge reward = new UnityAdBridge(activity, AdUnitRegistry.defaultKey);
        if (reward.canShow(AdUnitRegistry.defaultKey)) {
            reward.show(AdUnitRegistry.defaultKey);
        }
        idle();

        Log.i(TAG, "the game shows an interstitial: " + AdRegistry.showPlacement(AdInitializer.defaultPlacement));
        idle();

        Log.i(TAG, "the game shares: " + ShareHelper.share(activity, null, "Come and play"));
        idle();
    }

    /**
     * Advances the paused main looper by one simulated second and runs every task due by then;
     * without it, posted callbacks such as ad loads would never run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
