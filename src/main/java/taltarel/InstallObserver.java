/*
 * Adapts the platform's IPackageInstallObserver2 binder callback into two overridable hooks. The
 * stub held in observer receives install results and user-action requests, and forwards each one
 * unchanged to onPackageInstalled2 or onUserActionRequired2 on the enclosing instance. Both hooks
 * do nothing here, so a subclass must override them to react.
 */
package taltarel;

import android.content.Intent;
import android.content.pm.IPackageInstallObserver2;
import android.os.Bundle;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

@Metadata(bv = {}, d1 = "", d2 = {"LOoooO/OooO0OO;", "", "Landroid/content/pm/IPackageInstallObserver2;", "", "Landroid/content/Intent;", "intent", "", "", "basePackageName", "", "returnCode", "msg", "Landroid/os/Bundle;", "extras", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
public class InstallObserver {

    @org.jetbrains.annotations.NotNull
    public final IPackageInstallObserver2.Stub observer = new IPackageInstallObserver2.Stub() {
        @Override
        public void onPackageInstalled(@org.jetbrains.annotations.NotNull String str, int i, @org.jetbrains.annotations.Nullable String str2, @org.jetbrains.annotations.Nullable Bundle bundle) {
            // A null package name throws here before the hook runs, so onPackageInstalled2 never
            // receives one; the message and bundle may still be null.
            Intrinsics.checkNotNullParameter(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
            InstallObserver.this.onPackageInstalled2(str, i, str2, bundle);
        }

        @Override
        public void onUserActionRequired(@org.jetbrains.annotations.NotNull Intent intent) {
            Intrinsics.checkNotNullParameter(intent, StringDecoder.decode(new byte[]{}, new byte[]{}));
            InstallObserver.this.onUserActionRequired2(intent);
        }
    };

    @org.jetbrains.annotations.Nullable
    public IPackageInstallObserver2 getObserver() {
        return this.observer;
    }

    public void onPackageInstalled2(@org.jetbrains.annotations.Nullable String str, int i, @org.jetbrains.annotations.Nullable String str2, @org.jetbrains.annotations.Nullable Bundle bundle) {
    }

    public void onUserActionRequired2(@org.jetbrains.annotations.Nullable Intent intent) {
    }

}
