package com.dalbera.plugin.virtual_space.ui.app;

import android.content.res.Resources;

import com.dalbera.lib.app.LibApplication;
import com.sandbox.plugin.space.ui.bean.AppInfo;

import app.play.vs.space.home.data.game.GameDataManager;

/**
 * The virtual-space UI's entry to the app: its resources, the space's installed apps as the app
 * store holds them, and the sandbox core.
 */
public class UIApp {

    private static final UIApp instance = new UIApp();
    private static volatile SpaceCore core;

    public static UIApp getInstance() {
        return instance;
    }

    public static SpaceCore getCore() {
        return core;
    }

    public static void setCore(SpaceCore spaceCore) {
        core = spaceCore;
    }

    public Resources getResources() {
        return LibApplication.instance.getResources();
    }

    /**
     * The space's record of an installed app, or null when the space does not hold it.
     */
    public AppInfo getInstallAppData(String packageName) {
        return GameDataManager.getInstance().getHelper().getStore().getApp(packageName);
    }

    /**
     * Google's Play Store and Play services, which the space holds for the games that need them.
     */
    public boolean isGMSVending(String packageName) {
        return "com.android.vending".equals(packageName)
                || "com.google.android.gms".equals(packageName)
                || "com.google.android.gsf".equals(packageName);
    }
}
