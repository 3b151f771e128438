/*
 * Short-lived activity that a pinned shortcut opens to launch the target package; it then closes
 * and ends its own process. onStart schedules launchShortcutTarget on the main looper after 500
 * ms. That method reads the package, an optional host package and the inner flag from the intent,
 * then calls VFActivityManager. Whatever happens, finishAndExit follows 1500 ms later, and the
 * process exits 1000 ms after the activity finishes.
 */
package com.bradaro.api.SuperAPI;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bradaro.api.compatibility.VFActivityManager;

import kotlin.Metadata;

import strings.StringDecoder;

import org.jetbrains.annotations.NotNull;

import runtime.shared.config.ExtrasKeys;
import info.shared.constants.PackageSuffixes;

import app.core2.AppContextHolder;

/**
 * 快捷方式启动中转页
 */
@Metadata(
        bv = {},
        d1 = {""},
        d2 = {"Lcom/bradaro/api/SuperAPI/VFShortcutRouter;", "Landroid/app/Activity;", "", "onStart", "", "", "Z", "mRegistered", "Landroid/os/Handler;", "", "Landroid/os/Handler;", "mHandler", "<init>", "()V", "api_release"},
        k = 1,
        mv = {1, 6, 0}
)
public final class VFShortcutRouter extends Activity {

    // Guards the one-time AppContextHolder initialisation for this activity instance.
    public boolean mRegistered;
    @NotNull
    public final Handler mHandler = new Handler(Looper.getMainLooper());

    public final void launchShortcutTarget() {
        try {
            if (!mRegistered) {
                mRegistered = true;
                AppContextHolder.Companion.getInstance().init(getApplicationContext());
            }
            Intent intent = getIntent();

            String targetPkg = intent.getStringExtra(ExtrasKeys.INSTANCE.getPackageKey());
            // A shortcut without a package name launches nothing, but the finally block still
            // schedules the exit.
            if (TextUtils.isEmpty(targetPkg)) {
                return;
            }

            String coverPkg = intent.getStringExtra(ExtrasKeys.INSTANCE.getHostPackageKey());
            boolean isPluginApp = intent.getBooleanExtra(ExtrasKeys.INSTANCE.getInnerFlagKey(), false);

            // Without a host package the default from PackageSuffixes is used; for example, an
            // empty host with the inner flag true calls launchInnerApp(default, targetPkg).
            if (TextUtils.isEmpty(coverPkg)) {
                if (isPluginApp) {
                    VFActivityManager.get().launchInnerApp(PackageSuffixes.INSTANCE.getDefaultPackage(), targetPkg);
                } else {
                    VFActivityManager.get().launchApp(PackageSuffixes.INSTANCE.getDefaultPackage(), targetPkg);
                }
            } else {
                if (isPluginApp) {
                    VFActivityManager.get().launchInnerApp(coverPkg, targetPkg);
                } else {
                    VFActivityManager.get().launchApp(coverPkg, targetPkg);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return and caught exceptions, so the router
            // always finishes.
            mHandler.postDelayed(() -> finishAndExit(this), 1500L);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, so each time it starts it schedules
        // another launch.
        mHandler.postDelayed(() -> scheduleLaunch(this), 500L);
    }

    public static final void scheduleLaunch(VFShortcutRouter router) {
        router.launchShortcutTarget();
    }

    public static final void finishAndExit(VFShortcutRouter router) {
        router.finish();
        // Posted on the same handler, so the process ends about 500 + 1500 + 1000 = 3000 ms after
        // onStart.
        router.mHandler.postDelayed(VFShortcutRouter::exitProcess, 1000L);

    }

    public static final void exitProcess() {
        // Ends the whole process, not only this activity.
        System.exit(0);
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
