/*
 * Callback contract for app installs: afterInstall gets an int result after installation, and
 * handleInstallAppInfo gets a non-null PackageInfo for the package being handled.
 */
package com.bradaro.api.SuperAPI;

import android.content.pm.PackageInfo;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "", d2 = { "Lcom/bradaro/api/SuperAPI/VFInstallerCallback;", "", "afterInstall", "", "strMsg", "", "handleInstallAppInfo", "strPkgName", "Landroid/content/pm/PackageInfo;", "api_release" }, k = 1, mv = { 1, 6, 0 }, xi = 48)
public interface VFInstallerCallback {
  void afterInstall(int strMsg);
  
  void handleInstallAppInfo(@NotNull PackageInfo strPkgName);
}
