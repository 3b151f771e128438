/*
 * Reuses a loader only when FullScreenLoader reports one ready for this ad unit and it is a
 * VideoAdLoader. Otherwise it takes an Activity, loads a fresh video with its callbacks delivered
 * through a main-looper Handler, and shows it on success. The callback hears onAdLoad before the
 * loader's show events, or onAdFail when no activity is found or loading reports an error.
 */
package lib.common.ads.manager.video;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.core.ad.manager.callback.AdCallback;
import app.log.AppLog;
import lib.common.ads.api.AdNetwork;
import lib.common.ads.api.AdSlot;
import lib.common.ads.api.load.AdLoadCallback;
import lib.common.ads.impl.FullScreenLoader;
import lib.common.ads.impl.lifecycle.ActivityCallbacks;
import lib.common.ads.impl.video.VideoAdLoader;

/**
 * Shows a rewarded video of an ad unit: the preloaded one when it is ready, else one loaded now.
 */
public class VideoHelper {

    private static final String TAG = "VideoHelper";

    public static void show(Context context, final AdSlot type, AdNetwork network, String adUnitId, final AdCallback callback) {
        AppLog.log(TAG, "show", type, network, adUnitId);
        FullScreenLoader ready = FullScreenLoader.findReady(adUnitId);
        // A ready interstitial for the same ad unit is not used here; only a ready video loader is
        // shown directly.
        if (ready instanceof VideoAdLoader) {
            ready.show(type, callback);
            return;
        }
        // A context that is not an Activity falls back to the activity ActivityCallbacks reports
        // as current; with neither, the show fails before any load starts.
        Activity activity = context instanceof Activity ? (Activity) context : ActivityCallbacks.getCurrentActivity();
        if (activity == null) {
            callback.onAdFail();
            return;
        }
        final VideoAdLoader loader = new VideoAdLoader();
        loader.initialize();
        loader.load(activity, new Handler(Looper.getMainLooper()), adUnitId, new AdLoadCallback() {
            @Override
            public void onLoaded() {
                callback.onAdLoad();
                loader.show(type, callback);
            }

            @Override
            public void onError() {
                callback.onAdFail();
            }
        });
    }
}
