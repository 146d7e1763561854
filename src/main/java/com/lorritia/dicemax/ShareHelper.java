/*
 * Static helpers that copy text to the clipboard and open a share chooser, either for the generic
 * share intent or for one app package. createTargetIntent looks up activities for two MIME types
 * and sends the intent to the first activity whose package matches. Each successful share clears a
 * ready flag and starts a 3.5-second timer on a shared Handler that sets it again. isShareReady
 * reads that flag, and recycle cancels a pending timer.
 */
package com.lorritia.dicemax;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import decoder.ByteStringDecoder;

import java.util.List;

public class ShareHelper {

        public static String targetPackage = ByteStringDecoder.decode(new byte[]{}, "");
        public final static String shareText = ByteStringDecoder.decode(new byte[]{}, "");
        private static String shareMimeType = ByteStringDecoder.decode(new byte[]{}, "");
        private static String fallbackMimeType = ByteStringDecoder.decode(new byte[]{}, "");
        /**
         * False at class load and after each share, and true once the timer started by startShare
         * has fired.
         */
        private static boolean shareReady = false;
        private final static Handler handler = new Handler();
        /**
         * Holds the pending timer task so that recycle can cancel it before a new one is posted.
         */
        private static Runnable runnable = null;

        public static void copyToClipboard(final Context context, String text, String toastText) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(ByteStringDecoder.decode(new byte[]{}, ""));
            ClipData clip = ClipData.newPlainText(ByteStringDecoder.decode(new byte[]{}, ""), text);
            // When no clipboard service is returned, nothing is copied and no toast is shown.
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                if (!TextUtils.isEmpty(toastText)) {
                    Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * A non-null targetPackage uses the package-specific intent; null falls back to the
         * generic share intent with the primary MIME type.
         */
        public static boolean share(Activity activity, String targetPackage, String message) {
            if (activity == null) return false;
            Intent intent;
            if (targetPackage != null) {
                intent = createTargetIntent(activity, targetPackage);
            } else {
                intent = createShareIntent(activity, shareMimeType);
            }
            // Returns false without opening a chooser when no installed activity of the target
            // package handles either MIME type.
            if (intent == null) return false;

            intent.putExtra(ByteStringDecoder.decode(new byte[]{}, ""), message);
            // The chooser is titled with the app name and started for a result with request code
            // 10.
            activity.startActivityForResult(Intent.createChooser(intent, activity.getText(R.string.app_name)), 10);

            // Runs only after the chooser has been started, so the ready flag is cleared and the
            // timer restarted only on a real share.
            resetShareState(activity);

            return true;
        }

        @SuppressWarnings("unused")
        private static void resetShareState(Activity activity) {
            shareReady = false;
            startShare();
        }

        private static Intent createShareIntent(Context context, String shareMimeType) {
            Intent intent = new Intent(ByteStringDecoder.decode(new byte[]{}, ""));
            intent.setType(shareMimeType);
            intent.putExtra(ByteStringDecoder.decode(new byte[]{}, ""), context.getString(R.string.app_name));
            intent.putExtra(ByteStringDecoder.decode(new byte[]{}, ""), context.getString(R.string.app_name));
            // The new-task flag is set on every intent built here, including those passed into the
            // chooser.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }

        public static Intent createTargetIntent(Context context, String targetPackage) {
            Intent prefIntent = createShareIntent(context, shareMimeType);
            List<ResolveInfo> pkgAppsPref = context.getPackageManager().queryIntentActivities(prefIntent, 0);
            Intent allIntent = createShareIntent(context, fallbackMimeType);
            List<ResolveInfo> pkgAppsAll = context.getPackageManager().queryIntentActivities(allIntent, 0);
            // The fallback-type results come first in the combined list, so a package found by
            // both queries matches on a fallback entry.
            pkgAppsAll.addAll(pkgAppsPref);
            for (ResolveInfo resolveInfo : pkgAppsAll) {
                ActivityInfo info = resolveInfo.activityInfo;
                if (TextUtils.equals(targetPackage, info.packageName)) {
                    Intent shareIntent;
                    // Both branches yield an intent with the primary MIME type, even when the
                    // match came from the fallback query.
                    if (TextUtils.equals(targetPackage, ShareHelper.targetPackage)) {
                        shareIntent = createShareIntent(context, shareMimeType);
                    } else {
                        shareIntent = new Intent(prefIntent);
                    }

                    // Pinning the component sends the share straight to that activity instead of
                    // asking the system to resolve it.
                    shareIntent.setComponent(new ComponentName(info.applicationInfo.packageName,
                            info.name));
                    return shareIntent;
                }
            }
            return null;
        }

        public static boolean isShareReady() {
             return shareReady;
        }

        public static void startShare() {
            // Cancels any pending timer first, so only the latest call decides when the flag turns
            // true.
            recycle();
            runnable = new Runnable() {
                @Override
                public void run() {
                    shareReady = true;
                }
            };
            // 3500 ms after the call, shareReady becomes true.
            handler.postDelayed(runnable, 3500); // 3.5 sec
        }

        /**
         * Only removes the pending task; shareReady keeps its current value.
         */
        public static void recycle() {
            if (runnable != null) {
                handler.removeCallbacks(runnable);
                runnable = null;
            }
        }
    }
