/*
 * Tests ShareHelper.share. With no target package it starts the system chooser for a result with
 * request code 10 and returns true, and isShareReady turns true only after 3500 ms have passed. An
 * unknown package or a null activity makes it return false.
 */
package com.lorritia.dicemax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void sharesThroughTheChooserAndIsReadyLater() {
        assertTrue(ShareHelper.share(activity, null, "come and play"));

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());

        // After 3400 ms it is still not ready, and 100 ms more, 3500 in all, makes it ready, so
        // the delay lies in that last step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3400));
        assertFalse(ShareHelper.isShareReady());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(ShareHelper.isShareReady());
    }

    @Test
    public void refusesATargetThatNoAppHasOrNoActivity() {
        assertFalse(ShareHelper.share(activity, "no.such.app", "come and play"));
        assertFalse(ShareHelper.share(null, null, "come and play"));
    }
}
