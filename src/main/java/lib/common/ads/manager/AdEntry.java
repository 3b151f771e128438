package lib.common.ads.manager;

import com.dalbera.ad.base.AdBaseApp;

import lib.common.ads.api.AdNetwork;

/**
 * One ad network the app loads ads from, with the app object that loads them.
 */
public class AdEntry {

    public final AdBaseApp app;
    public final AdNetwork network;

    public AdEntry(AdBaseApp app, AdNetwork network) {
        this.app = app;
        this.network = network;
    }

    @Override
    public String toString() {
        return "AdEntry{" + network + "}";
    }
}
