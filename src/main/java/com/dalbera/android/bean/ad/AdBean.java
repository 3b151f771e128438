package com.dalbera.android.bean.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.bean.BaseBean;

import app.core.main.utils.navigation.AppNavigator;
import app.minigame.list.MiniGamesFragment;

/**
 * A banner or button of the server's own promotion: a picture and what it opens.
 */
public class AdBean extends BaseBean {

    @JSONField(name = "objId")
    public String objId;

    @JSONField(name = "objValue")
    public String objValue;

    /**
     * An AdType name.
     */
    @JSONField(name = "type")
    public String type;

    @JSONField(name = "name")
    public String name;

    @JSONField(name = "cover")
    public String cover;

    @JSONField(name = "icon")
    public String icon;

    /**
     * A local drawable shown instead of cover (the placeholder banner); 0 when none.
     */
    @JSONField(serialize = false, deserialize = false)
    public int iconRes;

    /**
     * Opened from the discover tab.
     */
    @JSONField(name = "isFromDiscover")
    public boolean isFromDiscover;

    /**
     * Opens what the ad points at. Returns false for an unknown type or a target that cannot be
     * opened from here.
     */
    public static boolean checkAndGoto(Context context, AdBean ad) {
        if (context == null || ad == null || TextUtils.isEmpty(ad.type)) {
            return false;
        }
        AdType adType;
        try {
            adType = AdType.valueOf(ad.type);
        } catch (IllegalArgumentException e) {
            return false;
        }
        switch (adType) {
            case game:
                return !TextUtils.isEmpty(ad.objValue) && AppNavigator.openGameDetail(context, ad.objValue);
            case compilation:
                LibApplication.instance.openCompilation(context, ad);
                return true;
            case topic:
                LibApplication.instance.openTopic(context, ad.objValue);
                return true;
            case inner_link:
                if (context instanceof Activity && !TextUtils.isEmpty(ad.objValue)) {
                    LibApplication.instance.openWebPage((Activity) context, ad.objValue, ad.name);
                    return true;
                }
                return false;
            case outer_link:
                if (TextUtils.isEmpty(ad.objValue)) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.objValue));
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            case area:
                return !TextUtils.isEmpty(ad.objValue) && MiniGamesFragment.start(context, ad.objValue, ad.name);
            default:
                return false;
        }
    }
}
