/*
 * Application facade that registers ad backends and routes ad requests to them. The constructor
 * registers one AppLovinAdApp entry as defaultAd; create then attaches a host application's
 * context via initAds before calling onCreate, which initializes AdManager and then each backend.
 * Requests naming a network are routed through adMap, while slot checks in createAdController and
 * isAdAvailable always consult defaultAd. The order in create must be kept, because the backends
 * initialize the SDK with their context.
 */
package com.dalbera.ad.audience;

import app.core.ad.manager.callback.AdCallback;
import lib.common.ads.manager.AdEntry;
import lib.common.ads.manager.banner.BannerAdController;
import lib.common.ads.manager.callback.LoadListener;
import lib.common.ads.manager.control.AdManager;
import lib.common.ads.manager.interstitial.InterstitialHelper;
import lib.common.ads.manager.nativead.NativeAdController;
import lib.common.ads.manager.video.VideoHelper;
import lib.common.ads.api.AdConfigType;
import lib.common.ads.api.AdController;
import lib.common.ads.api.AdNetwork;
import lib.common.ads.api.AdSlot;
import lib.common.ads.api.info.AdInfo;
import lib.common.ads.api.info.AdInfoRegistry;
import lib.common.ads.api.info.request.AdRequest;
import lib.common.ads.api.load.AdLoadListener;
import app.log.AppLog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.dalbera.ad.applovin.AppLovinAdApp;
import com.dalbera.android.network.download.DownloadFileBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AudienceApp extends Application {

    private static final String TAG = AudienceApp.class.getSimpleName();
    public static volatile AudienceApp instance;
    private List<AdEntry> adList = new ArrayList<>();
    /**
     * Each entry is stored under its network enum and under string forms of the enum name, so
     * lookups by enum or by "APPLOVIN" or "applovin" reach the same entry; repeated keys just
     * overwrite with the same value, and a mixed-case string like "AppLovin" matches nothing.
     */
    private HashMap<Object, AdEntry> adMap = new HashMap<>();
    public AdEntry defaultAd;

    public AudienceApp() {
        // defaultAd is assigned inside the call, so it refers to the first registered entry.
        registerAd(defaultAd = new AdEntry(new AppLovinAdApp(), AdNetwork.APPLOVIN));
    }

    private void registerAd(AdEntry adEntry) {
        adList.add(adEntry);
        adMap.put(adEntry.network, adEntry);
        adMap.put(adEntry.network.name(), adEntry);
        adMap.put(adEntry.network.name().toLowerCase(), adEntry);
        adMap.put(adEntry.network.name().toUpperCase(), adEntry);
    }

    /**
     * Builds an instance by hand instead of having one launched by the system, so context
     * attachment and onCreate must be invoked explicitly, in that order.
     */
    public static AudienceApp create(Application application) {
        AppLog.log(TAG, "attachApplication");
        AudienceApp tmp = new AudienceApp();
        tmp.initAds(application);
        tmp.onCreate();
        return tmp;
    }

    /**
     * onAdShow is reported before the show helper runs; a loaded slot that is neither interstitial
     * nor video is reported as a failure.
     */
    public static void loadAdWithCallback(Context context, AdSlot type, AdConfigType adType, AdCallback callback) {
        AdManager.getInstance().load(type, adType, new LoadListener() {
            @Override
            public void onLoaded(AdInfo info, AdEntry entry) {
                if (info.isInterstitial()) {
                    callback.onAdShow(type);
                    InterstitialHelper.show(context, type, entry.network, info.adUnitId, callback);
                } else if (info.isVideo()) {
                    callback.onAdShow(type);
                    VideoHelper.show(context, type, entry.network, info.adUnitId, callback);
                } else {
                    callback.onAdFail();
                }
            }

            @Override
            public void onFailed() {
                callback.onAdFail();
            }
        });
    }

    public void initAds(Application application) {
        // ContextWrapper allows its base context to be set only once, so a second initAds call on
        // the same instance throws.
        super.attachBaseContext(application);
        for (AdEntry adEntry : adList) {
            adEntry.app.initBaseContext(application);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // AdManager is initialized before any backend's onCreate runs.
        AdManager.getInstance().init();

        for (AdEntry adEntry : adList) {
            AppLog.log(TAG, "onCreate", adEntry, adEntry.app);
            adEntry.app.onCreate();
        }
    }

    public void showAd(Activity activity, AdSlot type, String adId, AdRequest request, AdLoadListener listener) {
        // request must not be null; its network value must match one of the keys stored by
        // registerAd, otherwise the listener gets onFailed.
        AdEntry entry = adMap.get(request.network);
        if (entry == null || entry.app == null) {
            listener.onFailed();
        } else {
            entry.app.loadAd(activity, type, adId, request, listener);
        }
    }

    /**
     * Returns a controller only for an enabled native or banner slot with a non-empty ad unit id;
     * every other case, interstitial and video slots included, gives null.
     */
    public AdController createAdController(AdSlot type) {
        if (type == null) {
            return null;
        }

        if (defaultAd == null) {
            return null;
        }

        if (defaultAd.app == null) {
            return null;
        }

        AdInfo info = defaultAd.app.findAdInfo(type);
        if (info == null) {
            return null;
        }

        if (!info.isEnabled()) {
            return null;
        }

        if (TextUtils.isEmpty(info.adUnitId)) {
            return null;
        }

        if (info.isNative()) {
            return new NativeAdController();
        }

        if (info.isBanner()) {
            return new BannerAdController();
        }

        return null;
    }

    /**
     * Returns the live list, so changes made by callers affect later initAds and onCreate loops.
     */
    public List<AdEntry> getAds() {
        return adList;
    }

    /**
     * Applies the same checks as createAdController without regard to the slot's kind; a null slot
     * makes findAdInfo return null and so gives false.
     */
    public boolean isAdAvailable(AdSlot type) {
        if (defaultAd == null) {
            return false;
        }

        if (defaultAd.app == null) {
            return false;
        }

        AdInfo info = defaultAd.app.findAdInfo(type);
        if (info == null) {
            return false;
        }

        if (!info.isEnabled()) {
            return false;
        }

        if (TextUtils.isEmpty(info.adUnitId)) {
            return false;
        }

        return true;
    }

    public boolean isDownloadAvailable(DownloadFileBean item) {
        return AdManager.getInstance().isDownloadReady(item);
    }

    /**
     * An unknown network is ignored; a registry set before the backend's onCreate is kept, because
     * onCreate only creates one when none exists.
     */
    public void attachListener(AdNetwork network, AdInfoRegistry config) {
        AdEntry entry = adMap.get(network);
        if (entry != null) {
            entry.app.setRegistry(config);
        }
    }

    /**
     * Always routes to the AppLovin entry, whatever network the request names.
     */
    public void showAppLovinAd(Activity activity, AdSlot type, String adId, AdRequest request, AdLoadListener listener) {
        AdEntry entry = adMap.get(AdNetwork.APPLOVIN);
        if (entry == null || entry.app == null) {
            listener.onFailed();
        } else {
            entry.app.loadAd(activity, type, adId, request, listener);
        }
    }

    /**
     * Releases only the default entry's backend.
     */
    public void releaseAds() {
        defaultAd.app.release();
    }
}
