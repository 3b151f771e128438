package com.sandbox.plugin.space.ui.helper.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalbera.plugin.virtual_space.ui.app.SpaceCore;
import com.dalbera.plugin.virtual_space.ui.app.UIApp;

import app.core.lib.utils.TaskExecutor;
import app.play.vs.space.home.data.game.GameDataManager;

/**
 * Uninstalls an app from the virtual space off the main thread, then reloads the space's app store
 * so its screens drop the app.
 */
public class AppUninstallHelper {

    public static void uninstall(Context context, final String packageName) {
        final SpaceCore core = UIApp.getCore();
        if (core == null) {
            return;
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                core.uninstallApp(packageName);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        GameDataManager.getInstance().getHelper().getStore().load();
                    }
                });
            }
        });
    }
}
