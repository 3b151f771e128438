/*
 * Ad backend built on the AppLovin SDK with MAX mediation. onCreate publishes the singleton, makes
 * sure a registry exists and starts the SDK. findAdInfo fills the registry's slot list from a
 * bundled JSON asset on first lookup and returns the entry for a slot; loadAd uses it to choose an
 * interstitial or video loader and posts the load as a Runnable, reporting the outcome to the
 * caller's listener. preloadAds walks every enabled slot on a background executor. Until a
 * registry is present, findAdInfo returns null and isReady returns false.
 */
package com.dalbera.ad.applovin;

import lib.common.ads.impl.interstitial.InterstitialAdLoader;
import lib.common.ads.impl.lifecycle.ActivityCallbacks;
import lib.common.ads.impl.video.VideoAdLoader;
import lib.common.ads.api.AdSlot;
import lib.common.ads.api.info.AdInfo;
import lib.common.ads.api.info.AdInfoRegistry;
import lib.common.ads.api.info.request.AdRequest;
import lib.common.ads.api.listener.InterstitialListener;
import lib.common.ads.api.load.AdLoadCallback;
import lib.common.ads.api.load.AdLoadListener;
import lib.common.ads.api.load.AdLoader;
import app.core.lib.network.json.JsonParser;
import lib.common.base.settings.AppSettings;
import app.util.NameUtils;
import app.core.lib.utils.TaskExecutor;
import app.util.ToastManager;
import app.log.AppLog;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.dalbera.ad.base.AdBaseApp;

public class AppLovinAdApp extends AdBaseApp {

    private static final String emptyValueOne = "";
    private static final String emptyConstant = "";
    public final static String emptyValueTwo = "";
    private static final String TAG = AppLovinAdApp.class.getSimpleName();
    /**
     * Volatile so the value written in onCreate is visible to other threads; it stays null until
     * onCreate runs, and showMediationDebugger depends on it.
     */
    public static volatile AppLovinAdApp instance;

    @Override
    public void initBaseContext(Application application) {
        super.initBaseContext(application);
        AppLog.log(TAG, "attachBaseContext", this, application);
        // The callbacks are registered on the host application, so they receive lifecycle events
        // for all of its activities.
        application.registerActivityLifecycleCallbacks(new ActivityCallbacks());
    }

    @Override
    public void loadAd(
            Activity activity, AdSlot type,
            String adId,
            AdRequest request,
            AdLoadListener listener
    ) {
        // This lookup may be the one that reads the slot asset.
        AdInfo info = findAdInfo(type);

        log(emptyConstant);

        // A missing or disabled slot fails at once without touching the SDK; the logged flags tell
        // the cases apart: a missing slot logs true, false and a disabled one false, false.
        if (info == null || !info.isEnabled()) {
            log(emptyValueTwo, info == null, info != null && info.isEnabled());
            listener.onFailed();
            return;
        }

        // Every slot not flagged interstitial, including native or banner slots, gets the video
        // loader.
        AdLoader loader = info.isInterstitial() ? new InterstitialAdLoader() : new VideoAdLoader();
        post(new Runnable() {
            @Override
            public void run() {
                if (loader == null) {
                    listener.onFailed();
                    return;
                }
                // The callback only relays the loader's result, mapping onError to the listener's
                // onFailed.
                loader.load(activity, getHandler(AppLovinAdApp.this), adId, new AdLoadCallback() {
                    @Override
                    public void onLoaded() {
                        listener.onLoaded();
                    }

                    @Override
                    public void onError() {
                        listener.onFailed();
                    }
                });
                // The loader is attached to the activity after its load has been started.
                loader.attach(activity);
            }
        });
    }

    @Override
    public AdInfo findAdInfo(AdSlot type) {
        AdInfoRegistry config = registry;
        if (config == null) {
            return null;
        }

        if (type == null) {
            return null;
        }

        if (config.infos.isEmpty()) {
            String adInfoText = NameUtils.readAsset(AppLovinAdApp.this, "applovin_adinfo.json");
            registry.infos = JsonParser.getInstance().fromJsonList(adInfoText, AdInfo.class);
        }

        return config.findInfo(type);
    }

    @Override
    public boolean isReady() {
        // Only checks that a registry exists, not that slots are loaded or the SDK has finished
        // initializing.
        return registry != null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // A registry supplied earlier through setRegistry is kept rather than replaced.
        if (registry == null) {
            registry = new AdInfoRegistry();
        }

        // The mediation provider is set before initializeSdk; the completion listener only logs,
        // and loads do not wait for it.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                log("AppLovin SDK is initialized");
            }
        });
    }

    /**
     * Runs on TaskExecutor, so the asset read and JSON parse in findAdInfo stay off the calling
     * thread.
     */
    public void preloadAds(Activity activity) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The slots are read from their asset at the first lookup, which may be this one.
                findAdInfo(AdSlot.INTERSTITIAL);
                // getConfig, getConfigSnapshot and getConfigCopy all return the same registry
                // field, so the loop walks the live slot list.
                if (getConfig(AppLovinAdApp.this) != null) {
                    if (getConfigSnapshot(AppLovinAdApp.this).infos != null) {
                        for (AdInfo info : getConfigCopy(AppLovinAdApp.this).infos) {
                            if (info.isEnabled()) {
                                // The two checks are independent, so a slot flagged both video and
                                // interstitial is preloaded both ways.
                                if (info.isVideo()) {
                                    AppLog.debug("qqqqq", "preLoadVideo,id = " + info.adUnitId);
                                    preloadVideoStatic(AppLovinAdApp.this, activity, info.adUnitId);
                                }
                                if (info.isInterstitial()) {
                                    AppLog.debug("qqqqq", "preLoadInterstitial,id = " + info.adUnitId);
                                    preloadInterstitialStatic(AppLovinAdApp.this, activity, info.adUnitId);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Static accessors give the anonymous Runnables above access to the owner's handler and
     * registry.
     */
    public static Handler getHandler(AppLovinAdApp owner) {
        return owner.handler;
    }

    public static AdInfoRegistry getConfig(AppLovinAdApp owner) {
        return owner.registry;
    }


    public static AdInfoRegistry getConfigSnapshot(AppLovinAdApp owner) {
        return owner.registry;
    }

    public static AdInfoRegistry getConfigCopy(AppLovinAdApp owner) {
        return owner.registry;
    }

    public static void preloadVideoStatic(AppLovinAdApp owner, Activity activity, String adId) {
        owner.loadVideo(activity, adId);

    }

    public static void preloadInterstitialStatic(AppLovinAdApp owner, Activity activity, String adId) {
        owner.loadInterstitial(activity, adId);

    }

    /**
     * Uses the instance set in onCreate, so it must not be called before onCreate.
     */
    public static void showMediationDebugger() {
        AppLovinSdk.getInstance(instance).showMediationDebugger();
    }

    /**
     * Preload loaders are created per call and kept only by this method; the default
     * InterstitialListener and AdLoadCallback report nothing back to any caller.
     */
    private void loadInterstitial(Activity activity, String adId) {
        InterstitialAdLoader loader = new InterstitialAdLoader();
        loader.initialize();
        loader.load(activity, adId, new InterstitialListener());
        loader.attach(activity);
    }

    private void loadVideo(Activity activity, String adId) {
        VideoAdLoader loader = new VideoAdLoader();
        loader.initialize();
        loader.load(activity, handler, adId, new AdLoadCallback());
        loader.attach(activity);
    }

    /**
     * Does nothing unless debug mode is on. Each argument is followed by " , ", so log("a", 1)
     * shows "a , 1 , " as a toast and writes the same text to the log.
     */
    public void log(Object... args) {
        if (AppSettings.getInstance().isDebug()) {
            StringBuilder sb = new StringBuilder();
            for (Object arg : args) {
                sb.append(String.valueOf(arg)).append(" , ");
            }
            ToastManager.getInstance().showToast(sb.toString());
            AppLog.log(TAG, sb.toString());
        }
    }

}
