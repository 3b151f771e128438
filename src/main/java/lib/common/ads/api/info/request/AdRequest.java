package lib.common.ads.api.info.request;

import lib.common.ads.api.AdNetwork;

/**
 * What an ad is asked from: the network whose app loads it.
 */
public class AdRequest {

    public AdNetwork network;

    public AdRequest(AdNetwork network) {
        this.network = network;
    }
}
