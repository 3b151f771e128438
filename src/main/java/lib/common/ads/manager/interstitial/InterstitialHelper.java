/*
 * Reuses a loader only when FullScreenLoader reports one ready for this ad unit and it is an
 * interstitial. Otherwise it needs an Activity, builds and initializes a fresh
 * InterstitialAdLoader and shows the ad from the load listener. The callback hears onAdLoad and
 * then the loader's own show events, or onAdFail when no activity is found or the load fails.
 */
package lib.common.ads.manager.interstitial;

import android.app.Activity;
import android.content.Context;

import app.core.ad.manager.callback.AdCallback;
import app.log.AppLog;
import lib.common.ads.api.AdNetwork;
import lib.common.ads.api.AdSlot;
import lib.common.ads.api.listener.InterstitialListener;
import lib.common.ads.impl.FullScreenLoader;
import lib.common.ads.impl.interstitial.InterstitialAdLoader;
import lib.common.ads.impl.lifecycle.ActivityCallbacks;

/**
 * Shows an interstitial of an ad unit: the preloaded one when it is ready, else one loaded now.
 */
public class InterstitialHelper {

    private static final String TAG = "InterstitialHelper";

    public static void show(Context context, final AdSlot type, AdNetwork network, String adUnitId, final AdCallback callback) {
        AppLog.log(TAG, "show", type, network, adUnitId);
        FullScreenLoader ready = FullScreenLoader.findReady(adUnitId);
        // A ready loader of another kind for the same ad unit, such as a video, is not used; a
        // fresh interstitial is loaded instead.
        if (ready instanceof InterstitialAdLoader) {
            ready.show(type, callback);
            return;
        }
        // A context that is not an Activity falls back to the activity ActivityCallbacks reports
        // as current; when neither gives one, the show fails at once and nothing is loaded.
        Activity activity = context instanceof Activity ? (Activity) context : ActivityCallbacks.getCurrentActivity();
        if (activity == null) {
            callback.onAdFail();
            return;
        }
        final InterstitialAdLoader loader = new InterstitialAdLoader();
        loader.initialize();
        loader.load(activity, adUnitId, new InterstitialListener() {
            @Override
            public void onLoaded() {
                callback.onAdLoad();
                loader.show(type, callback);
            }

            @Override
            public void onFailed() {
                callback.onAdFail();
            }
        });
    }
}
