/*
 * Stand-in for the ad network SDK: what its banner, interstitial and rewarded ads share. No network
 * is asked. A load answers on the main looper's next turn, as a network would: an empty or missing
 * unit id fails, any other loads. A full-screen ad shown plays to the end on the turns after.
 */
package com.anythink;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import adinfo.AdError;
import adinfo.AdNetworkInfo;

abstract class StandInAd {
    final Handler handler = new Handler(Looper.getMainLooper());
    String unitId;
    boolean loaded;
    boolean cleaned;

    void request() {
        handler.post(() -> {
            if (cleaned) {
                return;
            }
            if (TextUtils.isEmpty(unitId)) {
                failed(new AdError("no_unit_id", "no ad unit id to load"));
            } else {
                loaded = true;
                loaded();
            }
        });
    }

    /** Plays a loaded ad, once: its viewer's callbacks run on the main looper. */
    boolean play(Runnable viewer) {
        if (!loaded) {
            return false;
        }
        loaded = false;
        handler.post(viewer);
        return true;
    }

    AdNetworkInfo info() {
        return new AdNetworkInfo(unitId);
    }

    abstract void loaded();

    abstract void failed(AdError error);
}
