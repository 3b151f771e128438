package com.applovin.mediation.adapters;

import android.app.Activity;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.appnext.ads.fullscreen.FullScreenVideo;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

import kotlin.Metadata;

@Metadata(
    d1 = {"\u0000L\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\u00002\u00020\u0001:\u0005\u0018\u0019\u001a\u001b\u001cB\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005¢\u0006\u0002\u0010\u0006J\u0006\u0010\u0011\u001a\u00020\u0012J\"\u0010\u0013\u001a\u00020\u00122\b\u0010\u0014\u001a\u0004\u0018\u00010\u00152\b\u0010\u0002\u001a\u0004\u0018\u00010\u00032\u0006\u0010\u0016\u001a\u00020\u0017R\u0014\u0010\u0007\u001a\b\u0018\u00010\bR\u00020\u0000X\u0082\u000e¢\u0006\u0002\n\u0000R\u0014\u0010\t\u001a\b\u0018\u00010\nR\u00020\u0000X\u0082\u000e¢\u0006\u0002\n\u0000R\u0014\u0010\u000b\u001a\b\u0018\u00010\fR\u00020\u0000X\u0082\u000e¢\u0006\u0002\n\u0000R\u0014\u0010\r\u001a\b\u0018\u00010\u000eR\u00020\u0000X\u0082\u000e¢\u0006\u0002\n\u0000R\u0014\u0010\u000f\u001a\b\u0018\u00010\u0010R\u00020\u0000X\u0082\u000e¢\u0006\u0002\n\u0000¨\u0006\u001d"},
    d2 = {"Lcom/applovin/mediation/adapters/AppNextMaxFullScreen;", "Lcom/appnext/ads/fullscreen/FullScreenVideo;", "activity", "Landroid/app/Activity;", "placementID", "", "(Landroid/app/Activity;Ljava/lang/String;)V", "onFullScreenVideoAdClickedListener", "Lcom/applovin/mediation/adapters/AppNextMaxFullScreen$AppNextFullScreenVideoOnAdClicked;", "onFullScreenVideoAdClosedListener", "Lcom/applovin/mediation/adapters/AppNextMaxFullScreen$AppNextFullScreenVideoOnAdClosed;", "onFullScreenVideoAdFailedToLoadListener", "Lcom/applovin/mediation/adapters/AppNextMaxFullScreen$AppNextFullScreenVideoOnAdFailedToLoad;", "onFullScreenVideoAdLoadedListener", "Lcom/applovin/mediation/adapters/AppNextMaxFullScreen$AppNextFullScreenVideoOnAdLoaded;", "onFullScreenVideoAdOpenedListener", "Lcom/applovin/mediation/adapters/AppNextMaxFullScreen$AppNextFullScreenVideoOnAdOpened;", "destroyAdapter", "", "loadAdapterAd", "maxAdapterResponseParameters", "Lcom/applovin/mediation/adapter/parameters/MaxAdapterResponseParameters;", "maxInterstitialAdapterListener", "Lcom/applovin/mediation/adapter/listeners/MaxInterstitialAdapterListener;", "AppNextFullScreenVideoOnAdClicked", "AppNextFullScreenVideoOnAdClosed", "AppNextFullScreenVideoOnAdFailedToLoad", "AppNextFullScreenVideoOnAdLoaded", "AppNextFullScreenVideoOnAdOpened", "appnextSDKMaxMediation_release"},
    k = 1,
    mv = {1, 7, 1},
    xi = 48
)
public final class AppNextMaxFullScreen extends FullScreenVideo {
    @org.jetbrains.annotations.Nullable
    private AppNextFullScreenVideoOnAdClicked onFullScreenVideoAdClickedListener;
    @org.jetbrains.annotations.Nullable
    private AppNextFullScreenVideoOnAdClosed onFullScreenVideoAdClosedListener;
    @org.jetbrains.annotations.Nullable
    private AppNextFullScreenVideoOnAdFailedToLoad onFullScreenVideoAdFailedToLoadListener;
    @org.jetbrains.annotations.Nullable
    private AppNextFullScreenVideoOnAdLoaded onFullScreenVideoAdLoadedListener;
    @org.jetbrains.annotations.Nullable
    private AppNextFullScreenVideoOnAdOpened onFullScreenVideoAdOpenedListener;
    
    public AppNextMaxFullScreen(@org.jetbrains.annotations.NotNull()
    Activity activity, @org.jetbrains.annotations.NotNull()
    String placementID) {
        super(activity, placementID);
    }
    
    public final void destroyAdapter() {
        onFullScreenVideoAdLoadedListener = null;
        onFullScreenVideoAdFailedToLoadListener = null;
        onFullScreenVideoAdOpenedListener = null;
        onFullScreenVideoAdClickedListener = null;
        onFullScreenVideoAdClosedListener = null;
        destroy();
    }
    
    public final void loadAdapterAd(@org.jetbrains.annotations.Nullable()
    MaxAdapterResponseParameters maxAdapterResponseParameters, @org.jetbrains.annotations.Nullable()
    Activity activity, @org.jetbrains.annotations.NotNull()
    MaxInterstitialAdapterListener maxInterstitialAdapterListener) {
        onFullScreenVideoAdLoadedListener = new AppNextFullScreenVideoOnAdLoaded(maxInterstitialAdapterListener);
        onFullScreenVideoAdFailedToLoadListener = new AppNextFullScreenVideoOnAdFailedToLoad(maxInterstitialAdapterListener);
        onFullScreenVideoAdOpenedListener = new AppNextFullScreenVideoOnAdOpened(maxInterstitialAdapterListener);
        onFullScreenVideoAdClickedListener = new AppNextFullScreenVideoOnAdClicked(maxInterstitialAdapterListener);
        onFullScreenVideoAdClosedListener = new AppNextFullScreenVideoOnAdClosed(maxInterstitialAdapterListener);
        setOnAdLoadedCallback(onFullScreenVideoAdLoadedListener);
        setOnAdErrorCallback(onFullScreenVideoAdFailedToLoadListener);
        setOnAdOpenedCallback(onFullScreenVideoAdOpenedListener);
        setOnAdClickedCallback(onFullScreenVideoAdClickedListener);
        setOnAdClosedCallback(onFullScreenVideoAdClosedListener);
        loadAd();
    }
    
    public final class AppNextFullScreenVideoOnAdLoaded implements OnAdLoaded {
        @org.jetbrains.annotations.NotNull()
        private MaxInterstitialAdapterListener listener;
        
        public AppNextFullScreenVideoOnAdLoaded(@org.jetbrains.annotations.NotNull()
        MaxInterstitialAdapterListener listener) {
            super();
            this.listener = listener;
        }
        
        @java.lang.Override()
        public final void adLoaded(@org.jetbrains.annotations.Nullable()
        String bannerId, @org.jetbrains.annotations.Nullable()
        AppnextAdCreativeType creativeType) {
            listener.onInterstitialAdLoaded();
        }
    }
    
    public final class AppNextFullScreenVideoOnAdFailedToLoad implements OnAdError {
        @org.jetbrains.annotations.NotNull()
        private MaxInterstitialAdapterListener listener;
        
        public AppNextFullScreenVideoOnAdFailedToLoad(@org.jetbrains.annotations.NotNull()
        MaxInterstitialAdapterListener listener) {
            super();
            this.listener = listener;
        }
        
        // Maps AppNext error messages to MAX adapter errors
        @java.lang.Override()
        public final void adError(@org.jetbrains.annotations.NotNull()
        String error) {
            switch (error) {
                case "Internal error":
                    listener.onInterstitialAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
                    return;
                case "No Ads":
                    listener.onInterstitialAdLoadFailed(MaxAdapterError.NO_FILL);
                    return;
                case "Connection Error":
                    listener.onInterstitialAdLoadFailed(MaxAdapterError.NO_CONNECTION);
                    return;
                case "No market installed on the device":
                    listener.onInterstitialAdLoadFailed(MaxAdapterError.UNSPECIFIED);
                    return;
                case "Timeout":
                    listener.onInterstitialAdLoadFailed(MaxAdapterError.TIMEOUT);
                    return;
                default:
                    break;
            }
            listener.onInterstitialAdLoadFailed(MaxAdapterError.UNSPECIFIED);
        }
    }
    
    public final class AppNextFullScreenVideoOnAdOpened implements OnAdOpened {
        @org.jetbrains.annotations.NotNull()
        private MaxInterstitialAdapterListener listener;
        
        public AppNextFullScreenVideoOnAdOpened(@org.jetbrains.annotations.NotNull()
        MaxInterstitialAdapterListener listener) {
            super();
            this.listener = listener;
        }
        
        @java.lang.Override()
        public final void adOpened() {
            listener.onInterstitialAdDisplayed();
        }
    }
    
    public final class AppNextFullScreenVideoOnAdClicked implements OnAdClicked {
        @org.jetbrains.annotations.NotNull()
        private MaxInterstitialAdapterListener listener;
        
        public AppNextFullScreenVideoOnAdClicked(@org.jetbrains.annotations.NotNull()
        MaxInterstitialAdapterListener listener) {
            super();
            this.listener = listener;
        }
        
        @java.lang.Override()
        public final void adClicked() {
            listener.onInterstitialAdClicked();
        }
    }
    
    public final class AppNextFullScreenVideoOnAdClosed implements OnAdClosed {
        @org.jetbrains.annotations.NotNull()
        private MaxInterstitialAdapterListener listener;
        
        public AppNextFullScreenVideoOnAdClosed(@org.jetbrains.annotations.NotNull()
        MaxInterstitialAdapterListener listener) {
            super();
            this.listener = listener;
        }
        
        @java.lang.Override()
        public final void onAdClosed() {
            listener.onInterstitialAdHidden();
        }
    }
}
