/*
 * Stand-in for AppLovin's MAX SDK (com.applovin:applovin-sdk), which Maven Central does not serve.
 * It serves no real ads: a blank placeholder ad that reports load, show, click and close.
 */
package com.applovin.impl;

import android.app.Activity;
import android.os.Bundle;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinSdk;

/**
 * What an interstitial and a rewarded ad share: the ad unit, its state, and the events told to
 * the app's listener. A mediated network's adapter serves the ad when the app has one, else the
 * SDK serves its placeholder.
 */
public abstract class FullScreenAd implements MaxAd {

    protected final String adUnitId;
    protected Activity activity;
    protected final AppLovinSdk sdk;
    protected final MaxAdapterResponseParameters parameters;
    protected MaxAdListener listener;
    protected String networkName = "AppLovin";
    private boolean ready;
    private boolean loading;

    protected FullScreenAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
        this.sdk = AppLovinSdk.getInstance(activity);
        this.parameters = new MaxAdapterResponseParameters(adUnitId, new Bundle());
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        if (loading || ready) {
            return;
        }
        loading = true;
        if (!loadFromAdapter()) {
            sdk.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    loaded();
                }
            });
        }
    }

    public void showAd() {
        if (!ready) {
            if (listener != null) {
                listener.onAdDisplayFailed(this, MaxAdapterError.AD_NOT_READY);
            }
            return;
        }
        ready = false;
        if (!showFromAdapter()) {
            PlaceholderAd.show(activity, new PlaceholderAd.Events() {
                @Override
                public void onShown() {
                    displayed();
                }

                @Override
                public void onClicked() {
                    clicked();
                }

                @Override
                public void onClosed() {
                    hidden();
                }
            });
        }
    }

    public void destroy() {
        listener = null;
        ready = false;
    }

    /**
     * Asks the adapter of a mediated network for the ad; false when the app has none.
     */
    protected abstract boolean loadFromAdapter();

    protected abstract boolean showFromAdapter();

    protected void loaded() {
        loading = false;
        ready = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    protected void loadFailed(MaxAdapterError error) {
        loading = false;
        if (listener != null) {
            listener.onAdLoadFailed(adUnitId, error);
        }
    }

    protected void displayed() {
        if (listener != null) {
            listener.onAdDisplayed(this);
        }
    }

    protected void displayFailed(MaxAdapterError error) {
        if (listener != null) {
            listener.onAdDisplayFailed(this, error);
        }
    }

    protected void clicked() {
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    protected void hidden() {
        if (listener != null) {
            listener.onAdHidden(this);
        }
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getNetworkName() {
        return networkName;
    }

    @Override
    public abstract MaxAdFormat getFormat();
}
