/*
 * Robolectric tests of the rewarded video path through the loader, the game's bridge and the
 * factory. Each test first recycles the default key's item so that AdLoader's static map must make
 * a new one, then runs AdUnitRegistry.init, which starts the default key's load. Messages to the
 * game are counted from log lines under the engine's tag, and analytics events from lines under
 * the tracker's tag.
 */
package ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import ads.config.AdUnitRegistry;
import adloader.AdLoader;
import app.ads.adapters.RewardVideoAdapter;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {
    private static final String KEY = AdUnitRegistry.defaultKey;
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The item map is static and outlives each test, so the old item has to go before init
        // loads the key again.
        new AdLoader(KEY).recycle();
        AdUnitRegistry.init(activity);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int messagesToTheGame() {
        // Counts the log lines under the engine's tag, which these tests take as the number of
        // messages sent to the game.
        return ShadowLog.getLogsForTag(UnityPlayer.TAG).size();
    }

    @Test
    public void preloadsTheDefaultKeyAndReportsThePayout() {
        AdLoader loader = new AdLoader(KEY);
        idle();
        assertTrue(loader.isReady());

        loader.show();
        idle();
        assertTrue(ShadowLog.getLogsForTag("AnalyticsTracker").stream()
                .anyMatch(log -> log.msg.contains("key=" + KEY + ", unit_id=placeholder-reward")));
    }

    @Test
    public void theGamePlaysTheVideoThroughItsBridge() {
        UnityAdBridge bridge = new UnityAdBridge(activity, KEY);
        // False at first because the load that init started finishes only when the looper runs.
        assertFalse(bridge.canShow(KEY));
        idle();
        assertTrue(bridge.canShow(KEY));

        bridge.show(KEY);
        idle();
        assertEquals("started, shown, rewarded, closed", 4, messagesToTheGame());

        // Recycled on close; a load that the game cancels leaves nothing to show.
        AdLoader.load(KEY);
        bridge.cancelLoad(KEY);
        idle();
        assertFalse(bridge.canShow(KEY));
    }

    @Test
    public void aKeyWithNoUnitIdFailsAndTheGameIsToldOnce() {
        UnityAdBridge bridge = new UnityAdBridge(activity, "no unit");
        bridge.show("no unit");
        idle();
        assertEquals(1, messagesToTheGame());
        bridge.recycle();
    }

    @Test
    public void recycleEndsTheVideo() {
        UnityAdBridge bridge = new UnityAdBridge(activity, KEY);
        idle();
        bridge.recycle();
        assertFalse(bridge.canShow(KEY));
    }

    @Test
    public void theFactoryMakesOnlyRewardedVideos() {
        AdFactory factory = new AdFactory();
        assertTrue(factory.createAdapter(activity, AdLoader.REWARD_VIDEO, KEY) instanceof RewardVideoAdapter);
        // A type other than REWARD_VIDEO gets null from the factory.
        assertNull(factory.createAdapter(activity, 210, KEY));
    }
}
