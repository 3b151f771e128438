package com.dalbera.lib.settings.widget;

import android.app.Activity;

import com.dalbera.lib.app.LibApplication;
import com.dalbera.lib.bean.game.GameInfoAndTagBean;
import com.dalbera.lib.bean.game.VersionInfo;

/**
 * Requests mods for a game: opens the request's success page, with the mods already made for the
 * game's package.
 */
public class RequestModsTipLayout {

    public static void show(Activity activity, GameInfoAndTagBean game) {
        VersionInfo versionInfo = game.getGame().getVersionInfo();
        LibApplication.instance.openRequestSuccess(activity, versionInfo == null ? "" : versionInfo.packageName);
    }
}
