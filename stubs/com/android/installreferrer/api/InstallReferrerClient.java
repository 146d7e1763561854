/*
 * Stand-in for the Play Store's install referrer service, which this machine lacks. The referrer is
 * the system property install.referrer: with it set, a connection answers OK, with none
 * FEATURE_NOT_SUPPORTED. It answers on the main looper's next turn, as a bound service would.
 */
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InstallReferrerClient {
    public static final int OK = 0;
    public static final int FEATURE_NOT_SUPPORTED = 2;
    private static final String REFERRER_PROPERTY = "install.referrer";

    private String referrer;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            referrer = System.getProperty(REFERRER_PROPERTY);
            listener.onInstallReferrerSetupFinished(referrer != null ? OK : FEATURE_NOT_SUPPORTED);
        });
    }

    public ReferrerDetails getInstallReferrer() {
        // Unlike the Play library, this declares no RemoteException, and both the click time and
        // the install-begin time are just the current time in seconds.
        return new ReferrerDetails(referrer, System.currentTimeMillis() / 1000);
    }

    public void endConnection() {
        referrer = null;
    }

    public static class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }
}
