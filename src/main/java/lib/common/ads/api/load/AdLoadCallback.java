package lib.common.ads.api.load;

/**
 * Told the result of one loader's load; a preload that nobody waits for uses it as it is.
 */
public class AdLoadCallback {

    public void onLoaded() {
    }

    public void onError() {
    }
}
