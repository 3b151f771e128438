package com.dalbera.android.network.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.main.network.download.DownloadManager;

import com.dalbera.lib.app.LibApplication;

import core.settings.SettingManager;

/**
 * Holds the downloads to the Wi-Fi-only setting as the network changes.
 */
public class NetworkChangeHelper {

    /**
     * Looks at the network: without Wi-Fi and with the Wi-Fi-only setting on, the downloads stop
     * and wait; otherwise the waiting ones start.
     */
    public static void checkNetwork() {
        if (canDownload(LibApplication.instance)) {
            DownloadManager.getInstance().resumeWaiting();
        } else {
            DownloadManager.getInstance().waitForWifi();
        }
    }

    public static boolean canDownload(Context context) {
        return isWifi(context) || !SettingManager.getInstance().getConfig().downByWifi;
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
