/*
 * Adapts an Appnext rewarded video to the MAX rewarded adapter listener. loadAdapterAd builds one
 * inner callback object per Appnext event, each holding the same MAX listener, registers them on
 * the inherited RewardedVideo, clears the loaded flag and then starts the load. The inner classes
 * share the outer rewardedAdLoaded flag: the loaded callback sets it and the error callback reads
 * it to decide how to report a failure. destroyAdapter releases the Appnext ad and drops the
 * callback references.
 */
package com.applovin.mediation.adapters;

import android.app.Activity;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.core.callbacks.OnVideoEnded;

public final class AppNextMaxRewarded extends RewardedVideo {
    private AppNextRewardedOnAdLoaded onRewardedAdLoadedListener;
    private AppNextRewardedOnAdFailedToLoad onRewardedAdFailedToLoadListener;
    private AppNextRewardedOnAdOpened onRewardedAdOpenedListener;
    private AppNextRewardedOnAdClicked onRewardedAdClickedListener;
    private AppNextRewardedOnAdClosed onRewardedAdClosedListener;
    private AppNextRewardedOnAdEnded onRewardedAdEndedListener;
    /**
     * Set to false at the start of each load and to true by the loaded callback; it is the only
     * thing that separates load failures from display failures. destroyAdapter does not reset it.
     */
    private boolean rewardedAdLoaded;
    
    public AppNextMaxRewarded(Activity activity, String placementID) {
        super(activity, placementID);
    }
    
    public final void destroyAdapter() {
        // The Appnext ad is destroyed first, then this object's references to the callback
        // wrappers (each holding the MAX listener) are cleared.
        super.destroy();
        onRewardedAdLoadedListener = null;
        onRewardedAdFailedToLoadListener = null;
        onRewardedAdOpenedListener = null;
        onRewardedAdClickedListener = null;
        onRewardedAdClosedListener = null;
        onRewardedAdEndedListener = null;
    }
    
    public final void loadAdapterAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity,
            MaxRewardedAdapterListener maxRewardedAdapterListener) {
        onRewardedAdLoadedListener = new AppNextRewardedOnAdLoaded(maxRewardedAdapterListener);
        onRewardedAdFailedToLoadListener = new AppNextRewardedOnAdFailedToLoad(maxRewardedAdapterListener);
        onRewardedAdOpenedListener = new AppNextRewardedOnAdOpened(maxRewardedAdapterListener);
        onRewardedAdClickedListener = new AppNextRewardedOnAdClicked(maxRewardedAdapterListener);
        onRewardedAdClosedListener = new AppNextRewardedOnAdClosed(maxRewardedAdapterListener);
        onRewardedAdEndedListener = new AppNextRewardedOnAdEnded(maxRewardedAdapterListener);
        // Appnext has a single error callback, so the failed-to-load wrapper registered here also
        // receives errors raised after the ad has loaded.
        setOnAdLoadedCallback(onRewardedAdLoadedListener);
        setOnAdErrorCallback(onRewardedAdFailedToLoadListener);
        setOnAdOpenedCallback(onRewardedAdOpenedListener);
        setOnAdClickedCallback(onRewardedAdClickedListener);
        setOnAdClosedCallback(onRewardedAdClosedListener);
        setOnVideoEndedCallback(onRewardedAdEndedListener);
        // Reset before loadAd so a failure of this load is reported as a load failure even if an
        // earlier load succeeded; for example, a previous load left this true and the new load
        // returns "No Ads", so MAX gets NO_FILL rather than a display failure.
        rewardedAdLoaded = false;
        loadAd();
    }
    
    public final class AppNextRewardedOnAdLoaded implements OnAdLoaded {
        private MaxRewardedAdapterListener listener;
        
        public AppNextRewardedOnAdLoaded(MaxRewardedAdapterListener listener) {
            super();
            this.listener = listener;
        }
        
        @java.lang.Override()
        public final void adLoaded(String bannerId, AppnextAdCreativeType creativeType) {
            // The flag is set before MAX is notified, so any Appnext error from here on is
            // reported as a display failure.
            rewardedAdLoaded = true;
            listener.onRewardedAdLoaded();
        }
    }
    
    public final class AppNextRewardedOnAdOpened implements OnAdOpened {
        private MaxRewardedAdapterListener listener;
        
        public AppNextRewardedOnAdOpened(MaxRewardedAdapterListener listener) {
            super();
            this.listener = listener;
        }
        
        @java.lang.Override()
        public final void adOpened() {
            // The single Appnext opened event is reported to MAX as both displayed and video
            // started, in that order.
            listener.onRewardedAdDisplayed();
            listener.onRewardedAdVideoStarted();
        }
    }
    
    public final class AppNextRewardedOnAdClicked implements OnAdClicked {
        private MaxRewardedAdapterListener listener;
        
        public AppNextRewardedOnAdClicked(MaxRewardedAdapterListener listener) {
            super();
            this.listener = listener;
        }
        
        @java.lang.Override()
        public final void adClicked() {
            listener.onRewardedAdClicked();
        }
    }
    
    public final class AppNextRewardedOnAdClosed implements OnAdClosed {
        private MaxRewardedAdapterListener listener;
        
        public AppNextRewardedOnAdClosed(MaxRewardedAdapterListener listener) {
            super();
            this.listener = listener;
        }
        
        @java.lang.Override()
        public final void onAdClosed() {
            // Closing only reports hidden; the reward comes solely from the video-ended callback,
            // so closing before the video ends grants nothing.
            listener.onRewardedAdHidden();
        }
    }
    
    public final class AppNextRewardedOnAdEnded implements OnVideoEnded {
        private MaxRewardedAdapterListener listener;
        
        public AppNextRewardedOnAdEnded(MaxRewardedAdapterListener listener) {
            super();
            this.listener = listener;
        }
        
        @java.lang.Override()
        public final void videoEnded() {
            // Completion is reported before the reward, and the reward is always the default MAX
            // reward rather than one taken from the ad.
            listener.onRewardedAdVideoCompleted();
            listener.onUserRewarded(MaxReward.createDefault());
        }
    }
    
    /**
     * Appnext errors before the ad has loaded are reported as load failures; later ones as display failures.
     */
    public final class AppNextRewardedOnAdFailedToLoad implements OnAdError {
        private MaxRewardedAdapterListener listener;
        
        public AppNextRewardedOnAdFailedToLoad(MaxRewardedAdapterListener listener) {
            super();
            this.listener = listener;
        }
        
        // Maps Appnext error messages to MAX adapter errors.
        @java.lang.Override()
        public final void adError(String error) {
            // Once loaded, the message is ignored and every error becomes an UNSPECIFIED display
            // failure.
            if (rewardedAdLoaded) {
                listener.onRewardedAdDisplayFailed(MaxAdapterError.UNSPECIFIED);
                return;
            }
            // Matching is exact and case-sensitive, and a Java switch on a null String throws
            // NullPointerException, so Appnext must pass a non-null message.
            switch (error) {
                case "Internal error":
                    listener.onRewardedAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
                    return;
                case "No Ads":
                    listener.onRewardedAdLoadFailed(MaxAdapterError.NO_FILL);
                    return;
                case "Connection Error":
                    listener.onRewardedAdLoadFailed(MaxAdapterError.NO_CONNECTION);
                    return;
                // A missing market app is treated like an unknown error, since MAX has no matching
                // code.
                case "No market installed on the device":
                    listener.onRewardedAdLoadFailed(MaxAdapterError.UNSPECIFIED);
                    return;
                case "Timeout":
                    listener.onRewardedAdLoadFailed(MaxAdapterError.TIMEOUT);
                    return;
                default:
                    break;
            }
            // Any message not matched above ends here; for example, "timeout" in lower case misses
            // the "Timeout" case and yields UNSPECIFIED instead of TIMEOUT.
            listener.onRewardedAdLoadFailed(MaxAdapterError.UNSPECIFIED);
        }
    }
}
