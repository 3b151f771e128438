package com.dalbera.plugin.virtual_space.ui.app;

import android.content.pm.PackageInfo;

import java.util.List;

/**
 * What the virtual-space screens ask of the sandbox framework that runs the space's apps: the apps
 * installed in it, uninstalling one, launching one, and stopping every app running in it. The framework hands its implementation to
 * UIApp.setCore when it starts.
 */
public interface SpaceCore {

    List<PackageInfo> getInstalledApps();

    /**
     * Removes the app and its data from the space.
     */
    void uninstallApp(String packageName);

    /**
     * Starts the app inside the space; false when it could not be started.
     */
    boolean launchApp(String packageName);

    /**
     * Stops every app of the space; then runs done, when it is not null.
     */
    void killAllApps(Runnable done);
}
