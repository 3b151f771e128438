package com.dalbera.ad.base;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import lib.common.ads.api.AdSlot;
import lib.common.ads.api.info.AdInfo;
import lib.common.ads.api.info.AdInfoRegistry;
import lib.common.ads.api.info.request.AdRequest;
import lib.common.ads.api.load.AdLoadListener;
import lib.common.ads.impl.lifecycle.ActivityCallbacks;

/**
 * One ad network's app: started with the host Application's context, it keeps the network's
 * slot settings and loads its ads on the main thread.
 */
public abstract class AdBaseApp extends Application {

    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected AdInfoRegistry registry;

    public void initBaseContext(Application application) {
        attachBaseContext(application);
    }

    public abstract void loadAd(Activity activity, AdSlot type, String adId, AdRequest request, AdLoadListener listener);

    /**
     * The slot's settings, or null when the network has none for it.
     */
    public abstract AdInfo findAdInfo(AdSlot type);

    public abstract boolean isReady();

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void setRegistry(AdInfoRegistry registry) {
        this.registry = registry;
    }

    /**
     * Preloads the network's full-screen ads on the activity in front, if any.
     */
    public void initAds() {
        Activity activity = ActivityCallbacks.getCurrentActivity();
        if (activity != null) {
            preloadAds(activity);
        }
    }

    /**
     * Loads the full-screen ads of the enabled slots ahead of showing; none by default.
     */
    public void preloadAds(Activity activity) {
    }

    /**
     * Drops what is still waiting to run.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
