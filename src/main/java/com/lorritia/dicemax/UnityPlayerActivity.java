/*
 * Launcher activity. onCreate records it as the current activity, sets the engine's player as the
 * content, and adds the bottom banner and the loading overlay over the player. It then initializes
 * the ad unit registry and the interstitials with this activity. The banner follows the activity's
 * resume and destroy. UnitySendMessage is the static hook through which Java code reaches the
 * game.
 */
package com.lorritia.dicemax;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

import ads.banner.BottomBannerView;
import ads.config.AdInitializer;
import ads.config.AdUnitRegistry;
import app.AppState;

/** The launcher: hosts the engine's view, with the bottom banner and the loading overlay over it. */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;
    private BottomBannerView bottomBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppState.currentActivity = this;

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        // The banner is added before the overlay, so the overlay is the later child and lies on
        // top, which StartTest checks by counting two children of the player.
        bottomBanner = new BottomBannerView(this, mUnityPlayer);
        LoadingOverlay.getInstance().show(this, mUnityPlayer);

        AdUnitRegistry.init(this);
        AdInitializer.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bottomBanner.onResume();
    }

    @Override
    protected void onDestroy() {
        bottomBanner.onDestroy();
        super.onDestroy();
    }

    /** Tells the game: calls methodName on the engine's object gameObjectName. */
    public static void UnitySendMessage(String methodName, String gameObjectName) {
        // The engine's call takes the object name first, so the two names swap places here; the
        // message sent is always empty.
        UnityPlayer.UnitySendMessage(gameObjectName, methodName, "");
    }
}
