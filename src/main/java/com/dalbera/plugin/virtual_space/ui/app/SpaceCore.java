package com.dalbera.plugin.virtual_space.ui.app;

import android.content.pm.PackageInfo;

import java.util.List;

/**
 * What the virtual-space screens ask of the sandbox framework that runs the space's apps: the apps
 * installed in it, and stopping every app running in it. The framework hands its implementation to
 * UIApp.setCore when it starts.
 */
public interface SpaceCore {

    List<PackageInfo> getInstalledApps();

    /**
     * Stops every app of the space; then runs done, when it is not null.
     */
    void killAllApps(Runnable done);
}
