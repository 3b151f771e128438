/*
 * Adapts an Appnext banner to AppLovin MAX. startMediation installs a listener that forwards load,
 * impression, click and error events to the given MAX listener, then starts loading.
 * destroyAdapter removes that listener before destroying the banner.
 */
package com.applovin.mediation.adapters;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextAdCreativeType;

/**
 * Appnext banner that relays its events to one MaxAdViewAdapterListener.
 */
public final class AppNextMaxBannerView extends BannerView {

    public AppNextMaxBannerView(Context context) {
        super(context);
    }

    public final void startMediation(MaxAdapterResponseParameters maxAdapterResponseParameters, MaxAdFormat maxAdFormat,
            Activity activity, final MaxAdViewAdapterListener listener) {
        // The listener is set before loadAd, so every event of this load finds it in place.
        setBannerListener(new BannerListener() {
            @Override
            public void onAdLoaded(String placementId, AppnextAdCreativeType creativeType) {
                listener.onAdViewAdLoaded(AppNextMaxBannerView.this);
            }

            @Override
            public void adImpression() {
                listener.onAdViewAdDisplayed();
            }

            @Override
            public void onAdClicked() {
                listener.onAdViewAdClicked();
            }

            @Override
            public void onError(String error) {
                // Only the exact text "No Ads" maps to NO_FILL; any other message, e.g. "Timeout",
                // becomes UNSPECIFIED.
                listener.onAdViewAdLoadFailed("No Ads".equals(error) ? MaxAdapterError.NO_FILL : MaxAdapterError.UNSPECIFIED);
            }
        });
        loadAd();
    }

    public final void destroyAdapter() {
        // Clearing the listener first stops further events from reaching the MAX listener once
        // destruction begins.
        setBannerListener(null);
        destroy();
    }
}
