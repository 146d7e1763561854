/*
 * Launches the launcher activity under Robolectric and checks what its onCreate builds. The
 * engine's player fills the content, the bottom banner is the player's first child, pinned to the
 * bottom and holding one ad, and the overlay is a second child. After idling, the default rewarded
 * video is ready and one interstitial message has gone to the game. A second test shows the
 * overlay as a full-height child and checks that hide removes it once its fade has run.
 */
package com.lorritia.dicemax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import ads.config.AdUnitRegistry;
import adloader.AdLoader;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchesTheGameWithOverlayBannerAndAds() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup content = activity.findViewById(android.R.id.content);
        UnityPlayer player = (UnityPlayer) content.getChildAt(0);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().height);
        ViewGroup banner = (ViewGroup) player.getChildAt(0);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(1, ((ViewGroup) banner.findViewById(R.id.ad_banner_view)).getChildCount());
        assertEquals("the overlay lies over the game", 2, player.getChildCount());

        assertTrue("rewarded video loaded", new AdLoader(AdUnitRegistry.defaultKey).isReady());
        assertEquals("interstitial loaded, told to the game", 1, ShadowLog.getLogsForTag(UnityPlayer.TAG).size());
        // Recycled because AdLoader's item map is static and would otherwise carry this ready item
        // into other tests.
        new AdLoader(AdUnitRegistry.defaultKey).recycle();
    }

    @Test
    public void theLoadingOverlayCoversTheSplashAndFadesAway() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout splash = new FrameLayout(activity);
        activity.setContentView(splash);

        LoadingOverlay.getInstance().show(activity, splash);
        assertEquals(1, splash.getChildCount());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, splash.getChildAt(0).getLayoutParams().height);

        LoadingOverlay.getInstance().hide();
        // hide does not remove the overlay at once; it is gone only after a second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, splash.getChildCount());
    }
}
