package taltarel;

import android.content.Intent;
import android.content.pm.IPackageInstallObserver2;
import android.os.Bundle;

import d1.Metadata;
import d1.c3.w.k0_2;

import f0.StringDecoder;

@Metadata(bv = {}, d1 = "", d2 = {"LOoooO/OooO0OO;", "", "Landroid/content/pm/IPackageInstallObserver2;", "", "Landroid/content/Intent;", "intent", "", "", "basePackageName", "", "returnCode", "msg", "Landroid/os/Bundle;", "extras", "<init>", "()V", "core_release"}, k = 1, mv = {1, 6, 0})
public class InstallObserver {

    @h1.e.a.d
    public final IPackageInstallObserver2.Stub observer = new IPackageInstallObserver2.Stub() {
        @Override
        public void onPackageInstalled(@h1.e.a.d String str, int i, @h1.e.a.d String str2, @h1.e.a.d Bundle bundle) {
            k0_2.p(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
            k0_2.p(str2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            k0_2.p(bundle, StringDecoder.decode(new byte[]{}, new byte[]{}));
            InstallObserver.this.onPackageInstalled2(str, i, str2, bundle);
        }

        @Override
        public void onUserActionRequired(@h1.e.a.d Intent intent) {
            k0_2.p(intent, StringDecoder.decode(new byte[]{}, new byte[]{}));
            InstallObserver.this.onUserActionRequired2(intent);
        }
    };

    @h1.e.a.e_2
    public IPackageInstallObserver2 getObserver() {
        return this.observer;
    }

    public void onPackageInstalled2(@h1.e.a.e_2 String str, int i, @h1.e.a.e_2 String str2, @h1.e.a.e_2 Bundle bundle) {
    }

    public void onUserActionRequired2(@h1.e.a.e_2 Intent intent) {
    }

}
