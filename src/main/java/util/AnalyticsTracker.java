/*
 * Writes each event's name and its params map to the log at info level under this tag, which is
 * the tag the tests search.
 */
package util;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Stands in for an analytics service: each event and its params go to the log. */
public class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";

    public static void onEvent(Context context, String name, Map<String, String> params) {
        Log.i(TAG, "event " + name + " " + params);
    }
}
