/*
 * Base listener for rewarded video events: a subclass overrides only the events it needs. AdItem
 * fires onAdStarted together with onAdShown, and onAdClosed together with onAdDismissed, so a
 * listener that overrides both methods of a pair hears one event twice.
 */
package adloader;

/** Hears a rewarded video's events; each is empty until overridden. */
public abstract class AdLoadListener {
    public void onAdLoaded(AdItem adItem) {
    }

    public void onAdShown(AdItem adItem) {
    }

    public void onAdFailed(AdItem adItem, int errCode, String errMsg) {
    }

    public void onAdClicked(AdItem adItem) {
    }

    public void onAdCompleted(AdItem adItem) {
    }

    public void onAdStarted(AdItem adItem) {
    }

    public void onAdDismissed(AdItem adItem) {
    }

    public void onAdRewarded(AdItem adItem) {
    }

    public void onAdClosed(AdItem adItem) {
    }

    public void onAdShowFailed(AdItem adItem) {
    }
}
