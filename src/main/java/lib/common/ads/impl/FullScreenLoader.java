package lib.common.ads.impl;

import android.app.Activity;

import app.core.ad.manager.callback.AdCallback;
import lib.common.ads.api.AdSlot;
import lib.common.ads.impl.lifecycle.ActivityCallbacks;

import com.applovin.impl.FullScreenAd;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * What the interstitial and the video loader share: one MAX full-screen ad of an ad unit, kept
 * (once attached) until it is shown or no activity is left, and the events of its showing told to
 * the app's AdCallback.
 */
public abstract class FullScreenLoader implements ActivityCallbacks.Attachment, MaxRewardedAdListener {

    private static final Map<String, FullScreenLoader> attached = new HashMap<>();

    protected FullScreenAd ad;
    protected String adId;
    private Activity activity;
    private AdCallback showCallback;

    /**
     * The attached loader of the ad unit whose ad is ready, or null.
     */
    public static synchronized FullScreenLoader findReady(String adId) {
        FullScreenLoader loader = attached.get(adId);
        return loader != null && loader.isReady() ? loader : null;
    }

    /**
     * Forgets an earlier ad of this loader, so it can load again.
     */
    public void initialize() {
        if (ad != null) {
            ad.destroy();
        }
        ad = null;
        showCallback = null;
    }

    public void attach(Activity activity) {
        this.activity = activity;
        synchronized (FullScreenLoader.class) {
            FullScreenLoader old = attached.put(adId, this);
            if (old != null && old != this) {
                ActivityCallbacks.remove(old);
                if (old.ad != null && old.ad != ad) {
                    old.ad.destroy();
                    old.ad = null;
                }
            }
        }
        ActivityCallbacks.attach(this);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void detach() {
        // The activity it was loaded on (the splash) is gone: the ad stays ready for the one in
        // front, and is dropped only when none is left.
        Activity front = ActivityCallbacks.getCurrentActivity();
        if (front != null && front != activity) {
            activity = front;
            ActivityCallbacks.attach(this);
            return;
        }
        synchronized (FullScreenLoader.class) {
            if (attached.get(adId) == this) {
                attached.remove(adId);
            }
        }
        if (ad != null) {
            ad.destroy();
        }
    }

    public boolean isReady() {
        return ad != null && ad.isReady();
    }

    /**
     * Shows the loaded ad; the callback is told the click and the close, or the failure.
     */
    public void show(AdSlot type, AdCallback callback) {
        this.showCallback = callback;
        ActivityCallbacks.remove(this);
        detachQuietly();
        if (!isReady()) {
            finishFailed();
            return;
        }
        ad.showAd();
    }

    private void detachQuietly() {
        synchronized (FullScreenLoader.class) {
            if (attached.get(adId) == this) {
                attached.remove(adId);
            }
        }
    }

    protected abstract void onLoadResult(boolean loaded);

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        onLoadResult(true);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        onLoadResult(false);
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
        finishFailed();
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        if (showCallback != null) {
            showCallback.onAdClick();
        }
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        AdCallback callback = showCallback;
        showCallback = null;
        if (callback != null) {
            callback.onAdClose();
        }
    }

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward reward) {
    }

    private void finishFailed() {
        AdCallback callback = showCallback;
        showCallback = null;
        if (callback != null) {
            callback.onAdFail();
        }
    }
}
