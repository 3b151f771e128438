package lib.common.ads.api;

/**
 * The ad networks the app can load ads from.
 */
public enum AdNetwork {
    APPLOVIN
}
