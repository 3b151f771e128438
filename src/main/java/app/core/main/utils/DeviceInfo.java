/*
 * Gives a device id that stays the same for the life of the process, made on first use. It is the
 * system ANDROID_ID, or, when that is empty, an id kept in private preferences and created once
 * with a random UUID.
 */
package app.core.main.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.dalbera.lib.app.LibApplication;

import java.util.UUID;

/**
 * This device's id for the app: the system's ANDROID_ID, or, where there is none, an id made
 * once and kept.
 */
public class DeviceInfo {

    private static final String PREFS_NAME = "device_info";
    private static final String KEY_DEVICE_ID = "device_id";
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile DeviceInfo instance;
    private String deviceId;

    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    instance = new DeviceInfo();
                }
            }
        }
        return instance;
    }

    public synchronized String getDeviceId() {
        if (deviceId == null) {
            Context context = LibApplication.instance;
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Null or empty ids both fall back to the stored id.
            if (TextUtils.isEmpty(id)) {
                SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                id = prefs.getString(KEY_DEVICE_ID, null);
                if (id == null) {
                    id = UUID.randomUUID().toString();
                    // apply writes in the background. This run already holds the id in memory.
                    prefs.edit().putString(KEY_DEVICE_ID, id).apply();
                }
            }
            deviceId = id;
        }
        return deviceId;
    }
}
