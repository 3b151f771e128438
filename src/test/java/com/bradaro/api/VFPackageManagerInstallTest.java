/*
 * Checks installing an APK into the space by three routes: the package registry's synchronous
 * install, the package service bound from the observer service, and an installer session committed
 * through its proxy. buildApk writes a one-activity manifest and runs aapt against the framework
 * resources to produce a real binary APK, which other test classes reuse. Each install test
 * installs, queries what the space now reports, then uninstalls fully so the space is left without
 * the package. The last test feeds an install result with null message and extras straight to an
 * observer.
 */
package com.bradaro.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import android.content.pm.IPackageInstallerCallback;
import android.content.pm.IPackageInstallerSession;
import android.content.pm.PackageInstaller;
import android.content.pm.ResolveInfo;

import com.bradaro.Framework.Impl.ScalePackageObserver;
import com.bradaro.api.compatibility.VFPackageManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.core.PackageRegistry;
import app.filter.HookObserver;
import app.ipc.PackageService;
import he.service.HESessionParam;
import taltarel.InstallObserver;
import taltarel.PackageInstallerApi;

@RunWith(RobolectricTestRunner.class)
public class VFPackageManagerInstallTest {

    private static final String PKG = "com.example.tiny";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A minimal APK: a binary manifest with one launcher activity, made by aapt as the build does. */
    public static File buildApk(File dir) throws Exception {
        // The manifest declares versionCode 3, versionName 1.2 and one exported .Main activity
        // under the MAIN and LAUNCHER filter, and the tests assert on these values.
        File manifest = new File(dir, "AndroidManifest.xml");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"" + PKG + "\" android:versionCode=\"3\" android:versionName=\"1.2\">"
                + "<application android:label=\"Tiny\"><activity android:name=\".Main\" android:exported=\"true\">"
                + "<intent-filter><action android:name=\"android.intent.action.MAIN\"/>"
                + "<category android:name=\"android.intent.category.LAUNCHER\"/></intent-filter>"
                + "</activity></application></manifest>").getBytes(StandardCharsets.UTF_8));
        File apk = new File(dir, "tiny.apk");
        // aapt must be on the path and the framework resource APK must exist at this fixed
        // location. Its error output is merged into standard output.
        Process p = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath())
                .redirectErrorStream(true).start();
        // A nonzero exit fails the test here, instead of later with a missing or broken APK.
        assertEquals(0, p.waitFor());
        return apk;
    }

    @Test
    public void installedApkIsListedLaunchableAndUninstalled() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File apk = buildApk(tmp.getRoot());
        List<String> told = new ArrayList<>();
        // The callback adds each installed package's name, so the list shows how often it fired
        // and for which package.
        HookObserver.instance.getObserver().addCallback(info -> told.add(info.packageName));

        assertEquals(PackageRegistry.INSTALL_OK, PackageRegistry.get().installSync(apk.getPath(), 0, false));
        // the space's package observers heard of it
        assertEquals(List.of(PKG), told);

        VFPackageManager pm = VFPackageManager.get();
        assertTrue(pm.isInnerAppInstalled(PKG));
        assertEquals("1.2", pm.getInnerAppPackageInfo(PKG, 0).versionName);
        assertEquals(1, pm.getInstalledInnerApps().size());
        // The launch intent is resolved from an intent that names only the package, and its
        // component must point at the manifest's .Main.
        Intent launch = pm.getLaunchIntentForPackage(new Intent().setPackage(PKG));
        assertNotNull(launch.getComponent());
        assertEquals(PKG + ".Main", launch.getComponent().getClassName());
        // the APK was copied into the space and the app's data folder lies inside it
        String sourceDir = pm.getApplicationInfo(PKG).sourceDir;
        assertTrue(new File(sourceDir).isFile());
        assertTrue(sourceDir.startsWith(context.getApplicationInfo().dataDir));
        File dataDir = new File(pm.getApplicationInfo(PKG).dataDir);
        assertTrue(dataDir.isDirectory());
        assertTrue(dataDir.getPath().startsWith(context.getApplicationInfo().dataDir));

        // uninstallAppFully returns the removed package's name. After it, the copied APK and the
        // data folder are both gone.
        assertEquals(PKG, pm.uninstallAppFully(PKG));
        assertFalse(pm.isInnerAppInstalled(PKG));
        assertNull(pm.getInnerAppPackageInfo(PKG, 0));
        assertFalse(new File(sourceDir).exists());
        assertFalse(dataDir.exists());
    }

    private static PackageService bindPackageService() {
        // Creates the observer service, calls its onBind with no intent, and wraps the returned
        // binder as a PackageService.
        return PackageService.Stub.asInterface(Robolectric.buildService(ScalePackageObserver.class).create().get().onBind(null));
    }

    @Test
    public void packageServiceInstallsQueriesAndSeesUninstall() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File apk = buildApk(tmp.getRoot());
        PackageService service = bindPackageService();

        // This call installs the APK at the path, and every query below finds the package
        // afterwards.
        assertEquals(PackageRegistry.INSTALL_OK, service.queryPackageState(apk.getPath(), 0, false));

        assertTrue(service.isPackageDebuggable(PKG));
        assertEquals("1.2", service.getPackageInfo(PKG, 0).versionName);
        // A package in the space reports the host process's own uid. After uninstall the same call
        // gives -1.
        assertEquals(android.os.Process.myUid(), service.getPackageUid(PKG));
        List<ResolveInfo> launchers = service.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), null, 0);
        assertEquals(1, launchers.size());
        assertEquals(PKG + ".Main", launchers.get(0).activityInfo.name);
        assertTrue(service.isPackageStopped(PKG)); // the launch check: installed, with an activity to start
        String dataDir = service.getLibraryDirectory(PKG, "0");
        // The directory returned lies under the host's own data folder.
        assertTrue(dataDir.startsWith(context.getApplicationInfo().dataDir));

        assertEquals(PKG, VFPackageManager.get().uninstallAppFully(PKG));
        // The service sees an uninstall made through the package manager, and each query now
        // answers as it would for an unknown package.
        assertFalse(service.isPackageDebuggable(PKG));
        assertNull(service.getPackageInfo(PKG, 0));
        assertEquals(-1, service.getPackageUid(PKG));
    }

    @Test
    public void installerSessionCommitsApkIntoSpaceAndTellsCallback() throws Exception {
        File apk = buildApk(tmp.getRoot());
        // The installer is reached through the bound service's remote proxy. The callback
        // registered below records only session creation and session finish.
        PackageInstallerApi installer = bindPackageService().getRemoteProxy();
        List<String> told = new ArrayList<>();
        installer.registerCallback(new IPackageInstallerCallback.Stub() {
            @Override public void onSessionCreated(int id) { told.add("created " + id); }
            @Override public void onSessionBadgingChanged(int id) { }
            @Override public void onSessionActiveChanged(int id, boolean active) { }
            @Override public void onSessionProgressChanged(int id, float progress) { }
            @Override public void onSessionFinished(int id, boolean success) { told.add("finished " + id + " " + success); }
        }, 0);

        // A full-install session is created for the named installer package. The returned id ties
        // together the session, its info and the callback events.
        int id = installer.createSession(new HESessionParam(PackageInstaller.SessionParams.MODE_FULL_INSTALL), "com.example.store", 0);
        IPackageInstallerSession session = installer.openSession(id);
        // written through its descriptor: closing a ParcelFileDescriptor under Robolectric needs java.io opened to it
        try (OutputStream out = new FileOutputStream(session.openWrite("base.apk", 0, apk.length()).getFileDescriptor())) {
            out.write(Files.readAllBytes(apk.toPath()));
        }
        // The open session counts as one of this caller's sessions until it is committed.
        assertEquals(1, installer.getMySessions(0).size());
        // Commit is given no status receiver. The checks right after show the install has finished
        // by the time commit returns.
        session.commit(null, false);

        assertTrue(VFPackageManager.get().isInnerAppInstalled(PKG));
        assertEquals(List.of("created " + id, "finished " + id + " true"), told);
        // Once the session has finished it is gone, and looking up its info gives null.
        assertNull(installer.getSessionInfo(id));
        // Removes the package so later tests in this class find the space without it.
        VFPackageManager.get().uninstallAppFully(PKG);
    }

    @Test
    public void anInstallResultWithNoMessageOrExtrasReachesTheObserver() throws Exception {
        List<String> told = new ArrayList<>();
        InstallObserver observer = new InstallObserver() {
            @Override
            public void onPackageInstalled2(String packageName, int returnCode, String msg, android.os.Bundle extras) {
                told.add(packageName + " " + returnCode);
            }
        };
        // Calls the wrapped binder observer directly with a null message and null extras, and
        // onPackageInstalled2 must still receive the name and the code.
        observer.getObserver().onPackageInstalled(PKG, PackageRegistry.INSTALL_OK, null, null);
        assertEquals(List.of(PKG + " " + PackageRegistry.INSTALL_OK), told);
    }
}
