package lib.common.ads.api.info;

import lib.common.ads.api.AdSlot;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad slots of one network, filled from its ad info asset.
 */
public class AdInfoRegistry {

    public List<AdInfo> infos = new ArrayList<>();

    /**
     * The settings of the slot, or null when the registry names none.
     */
    public AdInfo findInfo(AdSlot type) {
        if (infos == null) {
            return null;
        }
        for (AdInfo info : infos) {
            if (type.name().equals(info.slot)) {
                return info;
            }
        }
        return null;
    }
}
