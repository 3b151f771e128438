/*
 * Bridges AppLovin MAX mediation to the Appnext SDK for banner, interstitial, full-screen video
 * and rewarded ads. Initialization wraps Appnext.init between two completion reports. Each load
 * builds a new wrapper for its format from the response's placement ID and stores it in a field.
 * The show methods later call showAd on that stored wrapper, so a load must come before its show.
 * onDestroy releases whichever wrappers have been created.
 */
package com.applovin.mediation.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinSdk;
import com.appnext.ads.fullscreen.Video;
import com.appnext.base.Appnext;

import java.util.Objects;

public final class AppNextMediationAdapter extends MediationAdapterBase implements MaxInterstitialAdapter, MaxAdViewAdapter, MaxRewardedAdapter {
    /**
     * Each field holds the wrapper from the most recent load of its format and stays null until
     * that load runs; the show methods and onDestroy read these fields.
     */
    private AppNextMaxBannerView bannerView;
    private AppNextMaxFullScreen fullScreenVideo;
    private AppNextMaxInterstitial interstitial;
    private AppNextMaxRewarded rewardedVideo;
    
    public AppNextMediationAdapter(AppLovinSdk appLovinSdk) {
        super(appLovinSdk);
    }
    
    /**
     * A null listener skips both status reports but Appnext.init still runs; with a listener,
     * INITIALIZING is reported first and INITIALIZED_SUCCESS once init returns.
     */
    @Override
    public void initialize(MaxAdapterInitializationParameters maxAdapterInitializationParameters,
            Activity activity, MaxAdapter.OnCompletionListener listener) {
        if (listener != null) {
            listener.onCompletion(MaxAdapter.InitializationStatus.INITIALIZING, "AppNextInitSTart");
        }
        Appnext.init(activity);
        if (listener != null) {
            listener.onCompletion(MaxAdapter.InitializationStatus.INITIALIZED_SUCCESS, "AppNextInitDone");
        }
    }
    
    @Override
    public void loadAdViewAd(MaxAdapterResponseParameters maxAdapterResponseParameters,
            MaxAdFormat maxAdFormat, Activity activity,
            MaxAdViewAdapterListener maxAdViewAdapterListener) {
        // With a null activity or null parameters nothing is built and the listener gets no
        // callback.
        if (activity != null && maxAdapterResponseParameters != null) {
            Context applicationContext = activity.getApplicationContext();
            // The banner view is built on the application context, while the activity itself is
            // still passed to startMediation.
            bannerView = new AppNextMaxBannerView(applicationContext);
            // The placement ID is set before startMediation so the banner already has it when
            // mediation begins.
            bannerView.setPlacementId(maxAdapterResponseParameters.getThirdPartyAdPlacementId());
            bannerView.startMediation(maxAdapterResponseParameters, maxAdFormat, activity, maxAdViewAdapterListener);
        }
    }
    
    @Override
    public void loadInterstitialAd(MaxAdapterResponseParameters maxAdapterResponseParameters,
            Activity activity, MaxInterstitialAdapterListener maxInterstitialAdapterListener) {
        // The "type" custom parameter selects between interstitial and full screen video; interstitial by default.
        Object type = null;
        if (maxAdapterResponseParameters != null) {
            Bundle customParameters = maxAdapterResponseParameters.getCustomParameters();
            if (customParameters != null) {
                type = customParameters.get("type");
            }
        }
        // Type is matched with equals against two strings. Any other value, or a non-String,
        // matches neither, loads nothing and reports a load failure to the listener.
        if (type == null) {
            type = "interstitial";
        }
        // As on the banner path, a null activity or null parameters returns without any callback.
        if (activity != null && maxAdapterResponseParameters != null) {
            String placementId = maxAdapterResponseParameters.getThirdPartyAdPlacementId();
            // A null or empty placement ID loads nothing and reports a load failure to the listener.
            if (placementId != null && placementId.length() > 0) {
                // For example, type "full_screen" with placement "p1" skips this branch, builds an
                // AppNextMaxFullScreen for "p1", stores it in fullScreenVideo, starts its load and
                // returns.
                if (type.equals("interstitial")) {
                    interstitial = new AppNextMaxInterstitial(activity, placementId);
                    interstitial.loadAdapterAd(maxAdapterResponseParameters, activity, maxInterstitialAdapterListener);
                    return;
                }
                if (type.equals("full_screen")) {
                    fullScreenVideo = new AppNextMaxFullScreen(activity, placementId);
                    fullScreenVideo.loadAdapterAd(maxAdapterResponseParameters, activity, maxInterstitialAdapterListener);
                    return;
                }
            }
            if (maxInterstitialAdapterListener != null) {
                maxInterstitialAdapterListener.onInterstitialAdLoadFailed(MaxAdapterError.INVALID_CONFIGURATION);
            }
        }
    }
    
    @Override
    public void loadRewardedAd(MaxAdapterResponseParameters maxAdapterResponseParameters,
            Activity activity, MaxRewardedAdapterListener maxRewardedAdapterListener) {
        // A null activity or null parameters returns without any callback.
        if (activity != null && maxAdapterResponseParameters != null) {
            String placementId = maxAdapterResponseParameters.getThirdPartyAdPlacementId();
            // A null placement ID reports a load failure to the listener, but an empty ID
            // is passed on. loadAdapterAd starts the load, as on the interstitial path.
            if (placementId == null) {
                if (maxRewardedAdapterListener != null) {
                    maxRewardedAdapterListener.onRewardedAdLoadFailed(MaxAdapterError.INVALID_CONFIGURATION);
                }
                return;
            }
            rewardedVideo = new AppNextMaxRewarded(activity, Objects.requireNonNull(placementId));
            rewardedVideo.loadAdapterAd(maxAdapterResponseParameters, activity, maxRewardedAdapterListener);
        }
    }
    
    @Override
    public void onDestroy() {
        // Each wrapper is destroyed only if a load created it; wrappers that were never loaded
        // stay null and are skipped.
        if (fullScreenVideo != null) {
            fullScreenVideo.destroyAdapter();
        }
        if (interstitial != null) {
            interstitial.destroyAdapter();
        }
        if (rewardedVideo != null) {
            rewardedVideo.destroyAdapter();
        }
        if (bannerView != null) {
            bannerView.destroyAdapter();
        }
    }
    
    @Override
    public void showInterstitialAd(MaxAdapterResponseParameters maxAdapterResponseParameters,
            Activity activity, MaxInterstitialAdapterListener listener) {
        // With a null activity, null parameters, or a null or empty placement ID, nothing is
        // shown.
        if (activity != null && maxAdapterResponseParameters != null) {
            String placementId = maxAdapterResponseParameters.getThirdPartyAdPlacementId();
            if (placementId != null && placementId.length() > 0) {
                // The type is read again from the custom parameters, with the same "interstitial"
                // default as at load. The same type must therefore reach both load and show, so
                // that show calls the wrapper that the load stored.
                Bundle customParameters = maxAdapterResponseParameters.getCustomParameters();
                Object type = null;
                if (customParameters != null) {
                    type = customParameters.get("type");
                }
                if (type == null) {
                    type = "interstitial";
                }
                // A type that matches neither string shows nothing.
                if (type.equals("interstitial")) {
                    interstitial.showAd();
                    return;
                }
                if (type.equals("full_screen")) {
                    fullScreenVideo.showAd();
                }
            }
        }
    }
    
    @Override
    public void showRewardedAd(MaxAdapterResponseParameters maxAdapterResponseParameters,
            Activity activity, MaxRewardedAdapterListener listener) {
        // Read through its Video type, the stored rewarded wrapper is shown; this relies on
        // loadRewardedAd having set rewardedVideo first.
        Video video = rewardedVideo;
        video.showAd();
    }
    
    @Override
    public String getSdkVersion() {
        return "2.7.0.473";
    }
    
    /**
     * Returns the same string as getSdkVersion.
     */
    @Override
    public String getAdapterVersion() {
        return "2.7.0.473";
    }
}
