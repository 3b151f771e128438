/*
 * Stand-in for AppLovin's MAX SDK (com.applovin:applovin-sdk), which Maven Central does not serve.
 * It serves no real ads: a blank placeholder ad that reports load, show, click and close.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.impl.FullScreenAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;

public class MaxInterstitialAd extends FullScreenAd {

    private MaxInterstitialAdapter adapter;

    private final MaxInterstitialAdapterListener adapterListener = new MaxInterstitialAdapterListener() {
        @Override
        public void onInterstitialAdLoaded() {
            loaded();
        }

        @Override
        public void onInterstitialAdLoadFailed(MaxAdapterError error) {
            loadFailed(error);
        }

        @Override
        public void onInterstitialAdDisplayed() {
            displayed();
        }

        @Override
        public void onInterstitialAdDisplayFailed(MaxAdapterError error) {
            displayFailed(error);
        }

        @Override
        public void onInterstitialAdClicked() {
            clicked();
        }

        @Override
        public void onInterstitialAdHidden() {
            hidden();
        }
    };

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId, activity);
    }

    @Override
    protected boolean loadFromAdapter() {
        // Unlike the real SDK, which requests an ad from AppLovin's servers, this stub treats a
        // null adapter as success: FullScreenAd then posts loaded(), so every load succeeds.
        adapter = sdk.findAdapter(MaxInterstitialAdapter.class, activity);
        if (adapter == null) {
            return false;
        }
        networkName = adapter.getClass().getSimpleName();
        adapter.loadInterstitialAd(parameters, activity, adapterListener);
        return true;
    }

    @Override
    protected boolean showFromAdapter() {
        if (adapter == null) {
            return false;
        }
        adapter.showInterstitialAd(parameters, activity, adapterListener);
        return true;
    }

    @Override
    public MaxAdFormat getFormat() {
        return MaxAdFormat.INTERSTITIAL;
    }
}
