package app.play.ad.core.local;

/**
 * The app's own ad that the splash can show in place of a network ad.
 */
public class LocalAd {
}
