package lib.common.ads.manager.callback;

import lib.common.ads.api.info.AdInfo;
import lib.common.ads.manager.AdEntry;

/**
 * Told which network's slot settings to show an ad with, or that no network has the slot.
 */
public interface LoadListener {

    void onLoaded(AdInfo info, AdEntry entry);

    void onFailed();
}
