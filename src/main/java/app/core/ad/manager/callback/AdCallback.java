package app.core.ad.manager.callback;

import lib.common.ads.api.AdSlot;

/**
 * Told what becomes of one full-screen ad the app asked to show. Each ask ends in exactly one
 * onAdClose or onAdFail.
 */
public interface AdCallback {

    void onAdClose();

    void onAdShow(AdSlot type);

    void onAdFail();

    void onAdLoad();

    void onAdClick();
}
