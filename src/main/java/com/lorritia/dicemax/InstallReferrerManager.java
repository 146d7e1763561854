/*
 * Reads the Play install referrer once the app calls init, then reports its query parameters to
 * analytics, saves it, and passes it to a one-shot listener in AppState. init opens an
 * InstallReferrerClient connection; the setup callback reads the referrer when the connection
 * succeeds and ends the connection whatever the response code. When the service disconnects before
 * a referrer has been handled, init is called again right away up to 100 times, and after that it
 * is posted on a Handler every three minutes until the retry counter reaches 120. The handled
 * flag, the retry counter and the Handler are static, so every reconnect attempt shares them.
 */
package com.lorritia.dicemax;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import app.AppState;
import decoder.ByteStringDecoder;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import util.AppUtils;
import util.AnalyticsTracker;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InstallReferrerManager {
    public static String TAG;
    private InstallReferrerClient referrerClient;
    static {
        TAG = ByteStringDecoder.decode(new byte[]{}, "");
    }
    /**
     * Set only after a non-empty referrer has been stored; once true, disconnects no longer
     * trigger any retry.
     */
    private static boolean referrerHandled = false;
    /**
     * Counts disconnect-driven retries across all init calls; it is never reset.
     */
    private static int retryCount = 0;
    /**
     * A no-argument Handler binds to the Looper of the thread that first initializes this class,
     * so the delayed retries run on that thread.
     */
    private final static Handler handler = new Handler();
    private Runnable runnable = null;

    /**
     * The instance is built when this holder class is first loaded, which happens on the first
     * getInstance call.
     */
    private static class SingletonHolder {
        private static final InstallReferrerManager INSTANCE = new InstallReferrerManager();
    }

    public static InstallReferrerManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private InstallReferrerManager() {
    }

    public void init(final Context context) {
        // A restricted context gets no referrer connection and no retries.
        if (context.isRestricted()) {
            return;
        }

        // Built on the application context, which the callbacks below also use when storing and
        // retrying.
        referrerClient = InstallReferrerClient.newBuilder(context.getApplicationContext()).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case 0:
                        // Connection established.
                        Log.v(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, ""));
                        try {
                            ReferrerDetails response = referrerClient.getInstallReferrer();
                            // A referrer is used only when Play reports a positive install-begin
                            // or click timestamp; otherwise nothing is stored and the handled flag
                            // stays false.
                            if (response.getInstallBeginTimestampSeconds() > 0L || response.getReferrerClickTimestampSeconds() > 0L) {
                                String referrer = response.getInstallReferrer();
                                Log.v(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, "") + referrer);
                                if (!TextUtils.isEmpty(referrer)) {
                                    storeReferrer(context.getApplicationContext(), referrer);
                                    // Set after storing, so a failure inside storeReferrer skips
                                    // this line and leaves retries enabled.
                                    referrerHandled = true;
                                }
                            }
                        } catch (Exception e) {
                            // Any failure while reading the details is only printed, and the
                            // connection is still ended below.
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        // Connection couldn't be established.
                        Log.v(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, ""));
                        break;
                    case 2:
                        // API not available on the current Play Store app.
                        Log.v(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, ""));
                        break;
                }

                // Runs for every response code, including codes the switch does not list, so each
                // setup callback closes its connection.
                if (referrerClient != null) {
                    referrerClient.endConnection();
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                Log.v(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, ""));
                // Reconnect when service is disconnected
                if (referrerClient != null) {
                    referrerClient.endConnection();
                }
                // Trace: disconnects 1 to 100 raise the counter to 100 and reconnect at once;
                // disconnects 101 to 119 take the else branch and post a delayed retry; the next
                // disconnect raises it to 120 and stops.
                if (!referrerHandled && retryCount < 100) {
                    retryCount++;
                    init(context.getApplicationContext());
                } else if (!referrerHandled) {
                    retryCount++;
                    if (retryCount >= 120) {
                        if (runnable != null) {
                            handler.removeCallbacks(runnable);
                            runnable = null;
                        }
                        return; // Stop retrying after 120 attempts.
                    }
                    // The same Runnable is reused for every delayed retry, so removeCallbacks
                    // above can cancel a pending one.
                    if (runnable == null) {
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                init(context.getApplicationContext());
                            }
                        };
                    }
                    // 3 * 60 * 1000 = 180000 ms between delayed attempts.
                    handler.postDelayed(runnable, 3 * 60 * 1000); // retry in 3 minutes.
                }
            }
        });
    }

    private void storeReferrer(Context context, String referrer) {
        // The event is reported with the full referrer; only the saved copy is cut to 1024
        // characters.
        reportReferrerEvent(context, referrer);
        if (referrer.length() > 1024) {
            referrer = referrer.substring(0, 1024);
        }
        AppUtils.putAndCommitKey(context, ByteStringDecoder.decode(new byte[]{}, ""), referrer);
        // The listener is cleared after one call, so later referrers are saved but never passed
        // on.
        if (AppState.listener != null) {
            AppState.listener.onReferrerReceived(referrer);
            AppState.listener = null;
        }
    }

    private void reportReferrerEvent(Context context, String referrer) {
        // Joining a fixed decoded prefix to the raw referrer turns it into a URI so that its
        // key=value pairs can be read with getQueryParameter.
        Uri uri = Uri.parse(ByteStringDecoder.decode(new byte[]{}, "") + referrer);
        List<String> params = Arrays.asList(new String[]{
                ByteStringDecoder.decode(new byte[]{}, ""),
                ByteStringDecoder.decode(new byte[]{}, ""),
                ByteStringDecoder.decode(new byte[]{}, ""),
                ByteStringDecoder.decode(new byte[]{}, ""),
                ByteStringDecoder.decode(new byte[]{}, "")});
        // LinkedHashMap keeps the order of the key list, so the log lines and the event follow
        // that order.
        Map<String, String> event = new LinkedHashMap<>();
        for (String key : params) {
            collectQueryParam(uri, key, event);
        }

        for (Map.Entry<String,String> entry : event.entrySet())
            Log.v(TAG, ByteStringDecoder.decode(new byte[]{}, "") + entry.getKey() + ByteStringDecoder.decode(new byte[]{}, "") + entry.getValue());
        AnalyticsTracker.onEvent(context, ByteStringDecoder.decode(new byte[]{}, ""), event);
    }

    /**
     * getQueryParameter gives the decoded first value for the key, or null when the key is absent;
     * null and empty values are skipped, so the event holds only keys that carry a value.
     */
    private void collectQueryParam(Uri uri, String key, Map<String, String> event) {
        String value = uri.getQueryParameter(key);
        if (!TextUtils.isEmpty(value)) {
            event.put(key, value);
        }
    }
}
