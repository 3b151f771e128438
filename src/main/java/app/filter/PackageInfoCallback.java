/*
 * Callback with a single method that hands over a PackageInfo, which may be null.
 */
package app.filter;

import android.content.pm.PackageInfo;

import kotlin.Metadata;

import org.jetbrains.annotations.Nullable;

@Metadata(bv = {}, d1 = "", d2 = {"LOooOOOo/OooOo;",
        "", "Landroid/content/pm/PackageInfo;", "pkgInfo", "", "", "core_release"}, k = 1, mv = {1, 6, 0})
public interface PackageInfoCallback {
    // The argument is nullable, so implementations must cope with having no package info.
    void onPackageInfo(@Nullable PackageInfo packageInfo);
}
