/*
 * Loads a MAX rewarded ad for the ad unit through the shared instance MaxRewardedAd.getInstance
 * returns, with the base loader as listener. Every result, including an ad already ready at load
 * time, goes through onLoadResult and is posted to the given handler's thread.
 */
package lib.common.ads.impl.video;

import android.app.Activity;
import android.os.Handler;

import lib.common.ads.api.load.AdLoadCallback;
import lib.common.ads.api.load.AdLoader;
import lib.common.ads.impl.FullScreenLoader;

import com.applovin.mediation.ads.MaxRewardedAd;

/**
 * Loads a MAX rewarded video.
 */
public class VideoAdLoader extends FullScreenLoader implements AdLoader {

    private Handler handler;
    private AdLoadCallback callback;

    @Override
    public void load(Activity activity, Handler handler, String adId, AdLoadCallback callback) {
        this.handler = handler;
        this.callback = callback;
        this.adId = adId;
        MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(adId, activity);
        ad = rewardedAd;
        rewardedAd.setListener(this);
        // An ad already loaded for this unit is reported as loaded at once, without starting a new
        // load.
        if (rewardedAd.isReady()) {
            onLoadResult(true);
        } else {
            rewardedAd.loadAd();
        }
    }

    @Override
    protected void onLoadResult(final boolean loaded) {
        // The callback is read now so the posted result goes to this load's caller; with no
        // callback set, results are dropped.
        final AdLoadCallback cb = callback;
        if (cb == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loaded) {
                    cb.onLoaded();
                } else {
                    cb.onError();
                }
            }
        });
    }
}
