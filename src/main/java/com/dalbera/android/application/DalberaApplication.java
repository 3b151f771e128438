/*
 * The app's Application starts, in order, the virtual core, the config (attached before it
 * fetches), the ad network, push messaging with the language and config's country, and an update
 * check. The other methods answer ApplicationBridge's host hooks, several with fixed values or
 * empty bodies.
 */
package com.dalbera.android.application;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bradaro.api.SuperAPI.VFCore;
import com.dalbera.ad.audience.AudienceApp;
import com.dalbera.lib.fcm.FCMApp;

import app.base.ApplicationBridge;
import app.config.AppConfig;
import app.config.GameBoxUpdateManager;
import common.base.core.task.download.DownloadTask;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's Application: the host API of ApplicationBridge, and what starts with the app.
 */
public class DalberaApplication extends ApplicationBridge {

    /**
     * Set in onCreate; null before the Application is created.
     */
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the startup calls below, so code they run can read it.
        context = this;
        VFCore.get().startup(this);
        AppConfig.getInstance().attachApplication(this);
        AppConfig.getInstance().fetchConfig();
        AudienceApp.create(this);
        // Reads the country from the config attached and fetched just above.
        FCMApp.init(this, getLanguage(), AppConfig.getInstance().getCountry());
        GameBoxUpdateManager.getInstance().checkUpdate(this, true);
    }

    @Override
    public void runOnMainThread(Runnable action) {
        postDelayed(action, 0);
    }

    @Override
    public boolean isDebug() {
        // The debuggable bit comes from the manifest's android:debuggable, which debug builds set.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public void copyToClipboard(Context ctx, String label, String content) {
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, content));
    }

    @Override
    public boolean isNetworkAvailable(Context ctx) {
        NetworkInfo info = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null without an active network, which counts as
        // unavailable.
        return info != null && info.isConnected();
    }

    @Override
    public Context getAppContext() {
        return this;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new empty map each call: no extra request headers.
        return new HashMap<>();
    }

    @Override
    public boolean isSplashShown() {
        return false;
    }

    @Override
    public void onAppExit() {
    }

    @Override
    public void initCrashReporter() {
    }

    @Override
    public void initImageLoader(Context ctx) {
    }

    @Override
    public void handleDownloadTask(DownloadTask task) {
    }
}
