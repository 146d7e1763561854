/*
 * Static slots that the app and the game fill: the activity in front, and the listener to be told
 * the install referrer.
 */
package app;

import android.app.Activity;

public class AppState {
    public static Activity currentActivity;

    /** Set by the game through the engine; hears the install referrer once. */
    public static ReferrerListener listener;

    public interface ReferrerListener {
        void onReferrerReceived(String referrer);
    }
}
