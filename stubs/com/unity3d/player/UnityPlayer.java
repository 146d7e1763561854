/*
 * Stand-in for the Unity engine's player: a view of one plain colour where the game would run. It
 * runs no game; each message that the Java side sends to the game goes to the log.
 */
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(32, 96, 64));
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, "to game object '" + gameObject + "': " + method + "(" + message + ")");
    }
}
