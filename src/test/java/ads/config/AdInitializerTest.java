/*
 * Checks the interstitial cycle against the engine's log. Initializing with the activity loads the
 * default placement and sends one message to the game. Showing it adds shown, closed and loaded
 * again, for four messages in all. A placement that was never loaded cannot be shown.
 */
package ads.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.AppState;
import registry.AdRegistry;

@RunWith(RobolectricTestRunner.class)
public class AdInitializerTest {
    @Test
    public void loadsTheInterstitialThatTheGameShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppState.currentActivity = activity;

        // App.onCreate has run AdInitializer.init(context); the activity loads the default placement.
        AdInitializer.init(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("loaded", 1, ShadowLog.getLogsForTag(UnityPlayer.TAG).size());

        assertTrue(AdRegistry.showPlacement(AdInitializer.defaultPlacement));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("shown, closed, loaded again", 4, ShadowLog.getLogsForTag(UnityPlayer.TAG).size());

        // No unit exists under this name, so showPlacement returns false and starts no load.
        assertFalse(AdRegistry.showPlacement("never loaded"));
    }
}
