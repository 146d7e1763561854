/* Stand-in for the Play Store install referrer library's answer: the referrer and its times. */
package com.android.installreferrer.api;

public class ReferrerDetails {
    private final String referrer;
    private final long timestampSeconds;

    ReferrerDetails(String referrer, long timestampSeconds) {
        this.referrer = referrer;
        this.timestampSeconds = timestampSeconds;
    }

    public String getInstallReferrer() {
        return referrer;
    }

    public long getReferrerClickTimestampSeconds() {
        return timestampSeconds;
    }

    public long getInstallBeginTimestampSeconds() {
        return timestampSeconds;
    }
}
