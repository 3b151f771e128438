package lib.common.ads.api.info;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One ad slot's settings, as read from the ad info asset: which slot, what kind of ad, the
 * network's ad unit, and whether it is switched on.
 */
public class AdInfo {

    public static final String FORMAT_INTERSTITIAL = "interstitial";
    public static final String FORMAT_VIDEO = "rewarded";
    public static final String FORMAT_NATIVE = "native";
    public static final String FORMAT_BANNER = "banner";

    /**
     * An AdSlot name.
     */
    @JSONField(name = "slot")
    public String slot;

    /**
     * One of the FORMAT_ values.
     */
    @JSONField(name = "format")
    public String format;

    @JSONField(name = "adUnitId")
    public String adUnitId;

    @JSONField(name = "enabled")
    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isInterstitial() {
        return FORMAT_INTERSTITIAL.equals(format);
    }

    public boolean isVideo() {
        return FORMAT_VIDEO.equals(format);
    }

    public boolean isNative() {
        return FORMAT_NATIVE.equals(format);
    }

    public boolean isBanner() {
        return FORMAT_BANNER.equals(format);
    }

    @Override
    public String toString() {
        return "AdInfo{" + slot + ", " + format + ", " + adUnitId + ", " + enabled + "}";
    }
}
