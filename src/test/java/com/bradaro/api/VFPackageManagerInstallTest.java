package com.bradaro.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.bradaro.api.SuperAPI.VFCore;
import com.bradaro.api.compatibility.VFPackageManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.core.PackageRegistry;

@RunWith(RobolectricTestRunner.class)
public class VFPackageManagerInstallTest {

    private static final String PKG = "com.example.tiny";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A minimal APK: a binary manifest with one launcher activity, made by aapt as the build does. */
    private File buildApk() throws Exception {
        File manifest = tmp.newFile("AndroidManifest.xml");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"" + PKG + "\" android:versionCode=\"3\" android:versionName=\"1.2\">"
                + "<application android:label=\"Tiny\"><activity android:name=\".Main\" android:exported=\"true\">"
                + "<intent-filter><action android:name=\"android.intent.action.MAIN\"/>"
                + "<category android:name=\"android.intent.category.LAUNCHER\"/></intent-filter>"
                + "</activity></application></manifest>").getBytes(StandardCharsets.UTF_8));
        File apk = new File(tmp.getRoot(), "tiny.apk");
        Process p = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath())
                .redirectErrorStream(true).start();
        assertEquals(0, p.waitFor());
        return apk;
    }

    @Test
    public void installedApkIsListedLaunchableAndUninstalled() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        VFCore.get().startup(context);
        File apk = buildApk();

        assertEquals(PackageRegistry.INSTALL_OK, PackageRegistry.get().installSync(apk.getPath(), 0, false));

        VFPackageManager pm = VFPackageManager.get();
        assertTrue(pm.isInnerAppInstalled(PKG));
        assertEquals("1.2", pm.getInnerAppPackageInfo(PKG, 0).versionName);
        assertEquals(1, pm.getInstalledInnerApps().size());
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

        assertEquals(PKG, pm.uninstallAppFully(PKG));
        assertFalse(pm.isInnerAppInstalled(PKG));
        assertNull(pm.getInnerAppPackageInfo(PKG, 0));
        assertFalse(new File(sourceDir).exists());
        assertFalse(dataDir.exists());
    }
}
