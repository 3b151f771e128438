/*
 * Adapts an Appnext interstitial to AppLovin MAX. loadAdapterAd builds one callback per Appnext
 * event, each forwarding to the given MAX listener as loaded, failed, displayed, clicked or
 * hidden. It registers them all with the interstitial and then starts loading. destroyAdapter
 * drops the adapter's references to the callbacks and destroys the ad.
 */
package com.applovin.mediation.adapters;

import android.app.Activity;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

/**
 * Appnext interstitial that relays its callbacks to one MaxInterstitialAdapterListener, as
 * AppNextMaxFullScreen does for the full-screen video.
 */
public final class AppNextMaxInterstitial extends Interstitial {
    /**
     * The callbacks are kept in fields so destroyAdapter can clear them; only loadAdapterAd sets
     * them.
     */
    private OnAdLoaded onInterstitialAdLoadedListener;
    private OnAdError onInterstitialAdFailedToLoadListener;
    private OnAdOpened onInterstitialAdOpenedListener;
    private OnAdClicked onInterstitialAdClickedListener;
    private OnAdClosed onInterstitialAdClosedListener;

    public AppNextMaxInterstitial(Activity activity, String placementID) {
        super(activity, placementID);
    }

    public final void destroyAdapter() {
        // Clears the adapter's own references to the callbacks before destroying the ad.
        onInterstitialAdLoadedListener = null;
        onInterstitialAdFailedToLoadListener = null;
        onInterstitialAdOpenedListener = null;
        onInterstitialAdClickedListener = null;
        onInterstitialAdClosedListener = null;
        destroy();
    }

    public final void loadAdapterAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity,
            final MaxInterstitialAdapterListener listener) {
        onInterstitialAdLoadedListener = new OnAdLoaded() {
            @Override
            public void adLoaded(String bannerId, AppnextAdCreativeType creativeType) {
                listener.onInterstitialAdLoaded();
            }
        };
        onInterstitialAdFailedToLoadListener = new OnAdError() {
            @Override
            public void adError(String error) {
                // Maps Appnext's error text to MAX codes. "Internal error", "No Ads", "Connection
                // Error" and "Timeout" each get their own code, and any other text falls out of
                // the switch to UNSPECIFIED. Matching is exact and case-sensitive, so "no ads"
                // becomes UNSPECIFIED.
                switch (error) {
                    case "Internal error":
                        listener.onInterstitialAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
                        // Each case returns, so the UNSPECIFIED report below runs only for
                        // unmatched text and every error is reported exactly once.
                        return;
                    case "No Ads":
                        listener.onInterstitialAdLoadFailed(MaxAdapterError.NO_FILL);
                        return;
                    case "Connection Error":
                        listener.onInterstitialAdLoadFailed(MaxAdapterError.NO_CONNECTION);
                        return;
                    case "Timeout":
                        listener.onInterstitialAdLoadFailed(MaxAdapterError.TIMEOUT);
                        return;
                    default:
                        break;
                }
                listener.onInterstitialAdLoadFailed(MaxAdapterError.UNSPECIFIED);
            }
        };
        onInterstitialAdOpenedListener = new OnAdOpened() {
            @Override
            public void adOpened() {
                listener.onInterstitialAdDisplayed();
            }
        };
        onInterstitialAdClickedListener = new OnAdClicked() {
            @Override
            public void adClicked() {
                listener.onInterstitialAdClicked();
            }
        };
        onInterstitialAdClosedListener = new OnAdClosed() {
            @Override
            public void onAdClosed() {
                // Appnext's close is reported to MAX as the ad being hidden.
                listener.onInterstitialAdHidden();
            }
        };
        // All five callbacks are registered before loadAd, so the load's first event already finds
        // its callback in place.
        setOnAdLoadedCallback(onInterstitialAdLoadedListener);
        setOnAdErrorCallback(onInterstitialAdFailedToLoadListener);
        setOnAdOpenedCallback(onInterstitialAdOpenedListener);
        setOnAdClickedCallback(onInterstitialAdClickedListener);
        setOnAdClosedCallback(onInterstitialAdClosedListener);
        loadAd();
    }
}
