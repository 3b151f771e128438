package com.applovin.mediation.adapters;

import android.content.Context;

import com.appnext.banners.JSBannerAdapter;
import com.appnext.base.a_2;
import com.appnext.core.Ad;

public final class AppnextMaxBannerAdapter extends JSBannerAdapter {
    
    /**
     * Creates a new ad.
     *
     * @param context     application context
     * @param placementID the ad's placement ID.
     * @return the ad.
     */
    public final Ad createAd(Context context, String placementID) {
        // The first attempt catches any Throwable, including Errors. A failure on the second
        // construction is not caught and reaches the caller.
        try {
            return new AppnextMaxSmallBanner(context, placementID);
        } catch (Throwable e) {
            // Report the failure and try once more.
            a_2.a("AppnextMaxBannerAdapter$createAd", e);
            return new AppnextMaxSmallBanner(context, placementID);
        }
    }
    
    public AppnextMaxBannerAdapter() {
        super();
    }
}
