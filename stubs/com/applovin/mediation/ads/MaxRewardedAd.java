/*
 * Stand-in for AppLovin's MAX SDK (com.applovin:applovin-sdk), which Maven Central does not serve.
 * It serves no real ads: a blank placeholder ad that reports load, show, click and close.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.impl.FullScreenAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;

import java.util.HashMap;
import java.util.Map;

/**
 * One per ad unit, as in the real SDK. The reward is granted when the video completes, or when a
 * placeholder ad closes.
 */
public class MaxRewardedAd extends FullScreenAd {

    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();
    private MaxRewardedAdapter adapter;
    private boolean rewarded;

    private final MaxRewardedAdapterListener adapterListener = new MaxRewardedAdapterListener() {
        @Override
        public void onRewardedAdLoaded() {
            loaded();
        }

        @Override
        public void onRewardedAdLoadFailed(MaxAdapterError error) {
            loadFailed(error);
        }

        @Override
        public void onRewardedAdDisplayed() {
            displayed();
        }

        @Override
        public void onRewardedAdDisplayFailed(MaxAdapterError error) {
            displayFailed(error);
        }

        @Override
        public void onRewardedAdClicked() {
            clicked();
        }

        @Override
        public void onRewardedAdHidden() {
            hidden();
        }

        @Override
        public void onRewardedAdVideoStarted() {
        }

        @Override
        public void onRewardedAdVideoCompleted() {
            reward();
        }

        @Override
        public void onUserRewarded(MaxReward reward) {
            reward();
        }
    };

    private MaxRewardedAd(String adUnitId, Activity activity) {
        super(adUnitId, activity);
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId, activity);
            instances.put(adUnitId, ad);
        }
        ad.activity = activity;
        return ad;
    }

    @Override
    protected boolean loadFromAdapter() {
        adapter = sdk.findAdapter(MaxRewardedAdapter.class, activity);
        if (adapter == null) {
            return false;
        }
        networkName = adapter.getClass().getSimpleName();
        adapter.loadRewardedAd(parameters, activity, adapterListener);
        return true;
    }

    @Override
    protected boolean showFromAdapter() {
        rewarded = false;
        if (adapter == null) {
            return false;
        }
        adapter.showRewardedAd(parameters, activity, adapterListener);
        return true;
    }

    @Override
    protected void hidden() {
        if (adapter == null) {
            // Without an adapter, closing the placeholder grants the reward however soon it is
            // closed, which the real SDK never does for a rewarded ad that was not watched.
            reward();
        }
        super.hidden();
    }

    private void reward() {
        if (rewarded) {
            return;
        }
        rewarded = true;
        // The stub's inherited setListener accepts any MaxAdListener, so a plain listener silently
        // gets no reward; the real MaxRewardedAd.setListener only takes a MaxRewardedAdListener.
        if (listener instanceof MaxRewardedAdListener) {
            ((MaxRewardedAdListener) listener).onUserRewarded(this, MaxReward.createDefault());
        }
    }

    @Override
    public MaxAdFormat getFormat() {
        return MaxAdFormat.REWARDED;
    }
}
