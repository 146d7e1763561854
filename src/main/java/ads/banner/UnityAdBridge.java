/*
 * Bridges a rewarded ad loader to a Unity game object, reporting ad events back as Unity messages
 * addressed by the object's name. When the static initialized flag and the game's enabled check
 * both hold, show sends messages straight away. Otherwise it installs a fresh listener, then shows
 * a ready ad or starts a load. The listener records completion in adCompleted and the load outcome
 * through pendingShow, and on dismissal onAdClosed reports the result and recycles the loader.
 */
package ads.banner;

import android.app.Activity;

import com.lorritia.dicemax.GameUtils;
import com.lorritia.dicemax.UnityPlayerActivity;

import adloader.AdItem;
import adloader.AdLoadListener;
import adloader.AdLoader;
import common.Logger;
import decoder.ByteStringDecoder;

public class UnityAdBridge {
    private String TAG = ByteStringDecoder.decode(new byte[]{}, "");
    private Activity activity;

    private AdLoader adLoader = null;
    /**
     * Reset to false before each show, set by onAdCompleted, and read in onAdClosed to decide
     * whether the completion message is sent.
     */
    private boolean adCompleted = false;

    private String gameObjectName = "";

    /**
     * Static, so it is shared by every bridge; together with GameUtils.isEnabled it lets show
     * bypass the loader entirely.
     */
    private static boolean sInitialized;

    /**
     * Set when show had to start a load and cleared on either load outcome; onLoadFailed reads it
     * so a failure reaches Unity only when a show was waiting.
     */
    private boolean pendingShow = false;

    public UnityAdBridge(Activity activity, String gameObjectName) {
        this.activity = activity;
        this.gameObjectName = gameObjectName;

        adLoader = new AdLoader(gameObjectName);
    }

    public void cancelLoad(String name) {
        adLoader.recycle();
    }

    public static boolean isInitialized() {
        return sInitialized && GameUtils.isEnabled();
    }

    /**
     * Returns true without consulting the loader when initialized; otherwise the loader's ready
     * state decides, with false if there is no loader.
     */
    public boolean canShow(String adName) {

        if (isInitialized()) {
            return true;
        }

        if (adLoader == null) {
            return false;
        }

        return adLoader.isReady();
    }

    public void show(String adName) {
        if (isInitialized()) {
            UnityPlayerActivity.UnitySendMessage(ByteStringDecoder.decode(new byte[]{}, ""), gameObjectName);
            UnityPlayerActivity.UnitySendMessage(ByteStringDecoder.decode(new byte[]{}, ""), gameObjectName);
            UnityPlayerActivity.UnitySendMessage(ByteStringDecoder.decode(new byte[]{}, ""), gameObjectName);
            return;
        }

        // A new listener is installed on every show, so adCompleted starts false for this attempt.
        resetListener();

        if (canShow(adName)) {
            adLoader.show();
        } else {
            // Not ready yet: load now and report a failure later if it does not arrive
            pendingShow = true;
            adLoader.load();
        }
    }

    private void resetListener() {
        adCompleted = false;

        adLoader.setListener(new AdLoadListener() {
            @Override
            public void onAdShown(AdItem adItem) {

                Logger.v(TAG, ByteStringDecoder.decode(new byte[]{}, ""));

                UnityPlayerActivity.UnitySendMessage(ByteStringDecoder.decode(new byte[]{}, ""), gameObjectName);
            }

            @Override
            public void onAdLoaded(AdItem adItem) {

                Logger.v(TAG, ByteStringDecoder.decode(new byte[]{}, ""));

                // This handler only clears the pending flag and does not call show.
                pendingShow = false;
            }

            @Override
            public void onAdFailed(AdItem adItem, int errCode, String errMsg) {

                Logger.v(TAG, ByteStringDecoder.decode(new byte[]{}, "") + errCode + ByteStringDecoder.decode(new byte[]{}, "") + errMsg);

                // The failure is passed on before pendingShow is cleared, because onLoadFailed
                // reads the flag to decide whether to notify Unity.
                onLoadFailed(adItem.getUnitName());

                pendingShow = false;
            }

            @Override
            public void onAdClicked(AdItem adItem) {

                Logger.v(TAG, ByteStringDecoder.decode(new byte[]{}, ""));

                UnityPlayerActivity.UnitySendMessage(ByteStringDecoder.decode(new byte[]{}, ""), gameObjectName);
            }

            @Override
            public void onAdCompleted(AdItem adItem) {

                Logger.v(TAG, ByteStringDecoder.decode(new byte[]{}, ""));

                adCompleted = true;
            }

            @Override
            public void onAdStarted(AdItem adItem) {

                Logger.v(TAG, ByteStringDecoder.decode(new byte[]{}, ""));

                UnityPlayerActivity.UnitySendMessage(ByteStringDecoder.decode(new byte[]{}, ""), gameObjectName);
            }

            @Override
            public void onAdDismissed(AdItem adItem) {

                Logger.v(TAG, ByteStringDecoder.decode(new byte[]{}, ""));

                UnityAdBridge.this.onAdClosed();
            }
        });
    }

    public void recycle() {
        if (adLoader != null) {
            adLoader.recycle();
        }
    }

    /**
     * The completion message goes first, and only if onAdCompleted fired during this show; the
     * closing message is always sent, and then the loader is recycled.
     */
    private void onAdClosed() {

        Logger.v(TAG, ByteStringDecoder.decode(new byte[]{}, "") + adCompleted);

        if (adCompleted) {
            UnityPlayerActivity.UnitySendMessage(ByteStringDecoder.decode(new byte[]{}, ""), gameObjectName);
        }

        UnityPlayerActivity.UnitySendMessage(ByteStringDecoder.decode(new byte[]{}, ""), gameObjectName);

        recycle();
    }

    private void onLoadFailed(String adName) {

        Logger.v(TAG, ByteStringDecoder.decode(new byte[]{}, "") + adName + ByteStringDecoder.decode(new byte[]{}, "") + pendingShow);

        if (pendingShow) {
            UnityPlayerActivity.UnitySendMessage(ByteStringDecoder.decode(new byte[]{}, ""), gameObjectName);
        }
    }

}
