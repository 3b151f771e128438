/*
 * Creates a new MAX interstitial for the ad unit on each load, makes the base loader its listener
 * and starts loading. The base class turns success or failure into onLoadResult, which tells the
 * stored listener. The Handler variant wraps an AdLoadCallback so its results are posted to that
 * handler's thread.
 */
package lib.common.ads.impl.interstitial;

import android.app.Activity;
import android.os.Handler;

import lib.common.ads.api.listener.InterstitialListener;
import lib.common.ads.api.load.AdLoadCallback;
import lib.common.ads.api.load.AdLoader;
import lib.common.ads.impl.FullScreenLoader;

import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * Loads a MAX interstitial.
 */
public class InterstitialAdLoader extends FullScreenLoader implements AdLoader {

    private InterstitialListener listener;

    public void load(Activity activity, String adId, InterstitialListener listener) {
        this.listener = listener;
        // adId is set before the ad is created so attach, findReady and detach key the shared
        // registry by this unit.
        this.adId = adId;
        MaxInterstitialAd interstitialAd = new MaxInterstitialAd(adId, activity);
        ad = interstitialAd;
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void load(Activity activity, Handler handler, String adId, AdLoadCallback callback) {
        load(activity, adId, new InterstitialListener() {
            @Override
            public void onLoaded() {
                handler.post(callback::onLoaded);
            }

            @Override
            public void onFailed() {
                handler.post(callback::onError);
            }
        });
    }

    @Override
    protected void onLoadResult(boolean loaded) {
        // A load result with no listener set is dropped.
        if (listener == null) {
            return;
        }
        if (loaded) {
            listener.onLoaded();
        } else {
            listener.onFailed();
        }
    }
}
