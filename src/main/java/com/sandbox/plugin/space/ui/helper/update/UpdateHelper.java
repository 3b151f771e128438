package com.sandbox.plugin.space.ui.helper.update;

import android.content.pm.PackageInfo;

import app.core2.AppContextHolder;

/**
 * Whether the phone holds a newer version of an app than the virtual space does.
 */
public class UpdateHelper {

    private static final UpdateHelper instance = new UpdateHelper();

    public static UpdateHelper getInstance() {
        return instance;
    }

    public boolean hasUpdate(String packageName, long versionCode) {
        try {
            PackageInfo info = AppContextHolder.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode > versionCode;
        } catch (Exception e) {
            return false;
        }
    }
}
