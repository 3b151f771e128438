package com.sandbox.plugin.space.ui.helper.app;

import com.dalbera.lib.app.LibApplication;

/**
 * The virtual space's entries of apps that run from the phone's own copy: removing one drops it
 * from the space, which has nothing of it to uninstall but its entry.
 */
public class VirtualAppManager {

    private static final VirtualAppManager instance = new VirtualAppManager();

    public static VirtualAppManager getInstance() {
        return instance;
    }

    public void removeApp(String packageName) {
        AppUninstallHelper.uninstall(LibApplication.instance, packageName);
    }
}
