package lib.common.ads.api.listener;

/**
 * Told the result of an interstitial load; a preload that nobody waits for uses it as it is.
 */
public class InterstitialListener {

    public void onLoaded() {
    }

    public void onFailed() {
    }
}
