package lib.common.ads.api;

/**
 * The places in the app that show an ad.
 */
public enum AdSlot {
    APK_DOWN,
    INTERSTITIAL
}
