package app.virtualspace.view.check;

import android.view.View;

/**
 * The environment check's screen: its progress line and the ad shown while it checks.
 */
public interface OpenCheckEnvView {
    void setProgressText(int resId);

    void setProgressText(String text);

    void showAdView(View adView);

    void onAdClicked();

    void onAdClosed();

    void hideAd();
}
