package com.sandbox.plugin.space.ui.bean;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

/**
 * An app held by the virtual space, as its grid and install rows show it: its package and version,
 * its label and icon, the install state with its progress, and whether it is selected in select
 * mode. A removable app is only an entry of the space (it runs from the system's copy), so removing
 * it does not uninstall anything.
 */
public class AppInfo {
    public String packageName;
    public String name;
    public Drawable icon;
    public long versionCode;
    public int status;
    public long progress;
    public long total;
    public boolean selected;
    public boolean removable;

    public AppInfo(String packageName) {
        this.packageName = packageName;
    }

    /**
     * The app under the given name, at the version of the package info.
     */
    public static AppInfo create(String packageName, String name, PackageInfo info) {
        AppInfo appInfo = new AppInfo(packageName);
        appInfo.name = name;
        appInfo.versionCode = info.versionCode;
        return appInfo;
    }
}
