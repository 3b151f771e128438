package lib.common.ads.impl.interstitial;

import android.app.Activity;

import lib.common.ads.api.listener.InterstitialListener;
import lib.common.ads.impl.FullScreenLoader;

import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * Loads a MAX interstitial.
 */
public class InterstitialAdLoader extends FullScreenLoader {

    private InterstitialListener listener;

    public void load(Activity activity, String adId, InterstitialListener listener) {
        this.listener = listener;
        this.adId = adId;
        MaxInterstitialAd interstitialAd = new MaxInterstitialAd(adId, activity);
        ad = interstitialAd;
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    @Override
    protected void onLoadResult(boolean loaded) {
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
