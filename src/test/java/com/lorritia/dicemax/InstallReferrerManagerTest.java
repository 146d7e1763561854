/*
 * Tests the install referrer lookup that App.onCreate has already started; the tests set a system
 * property and then idle the main looper. With a referrer, the value stored and the one given to
 * the game are its first 1024 characters, the listener is cleared after one call, and one
 * analytics event is logged. Without a referrer, nothing is stored or logged.
 */
package com.lorritia.dicemax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.AppState;

/** App.onCreate has asked for the referrer; the service answers on the main looper's next turn. */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerManagerTest {
    /**
     * The same file that AppUtils.putAndCommitKey writes to: private mode, named after the
     * package.
     */
    private final SharedPreferences prefs =
            App.instance.getSharedPreferences(App.instance.getPackageName(), Context.MODE_PRIVATE);

    @After
    public void tearDown() {
        System.clearProperty("install.referrer");
        // Static state is reset so that a listener or a property set by one test cannot reach the
        // next.
        AppState.listener = null;
    }

    @Test
    public void storesTheReferrerCutAndTellsTheGameOnce() {
        // The prefix is 20 characters, so with 1100 characters of padding the referrer is 1120
        // long, and the cut to 1024 is visible.
        String referrer = "utm_source=test&pad=" + "x".repeat(1100);
        System.setProperty("install.referrer", referrer);
        List<String> heard = new ArrayList<>();
        AppState.listener = heard::add;

        shadowOf(Looper.getMainLooper()).idle();

        String cut = referrer.substring(0, 1024);
        // Reads the first stored value, which takes the referrer as the only entry in the
        // preferences.
        assertEquals(cut, prefs.getAll().values().iterator().next());
        assertEquals(List.of(cut), heard);
        assertNull(AppState.listener);
        assertEquals(1, ShadowLog.getLogsForTag("AnalyticsTracker").size());
    }

    @Test
    public void storesNothingWithoutAReferrer() {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, prefs.getAll().size());
        assertFalse(ShadowLog.getLogsForTag("AnalyticsTracker").iterator().hasNext());
    }
}
