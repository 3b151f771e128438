/*
 * Holds one shared instance that starts the container and tells callers when the package manager
 * is ready. startup stores the context and gives the activity manager to the UI layer, and
 * registerCoreCallback delivers its callback on the main looper.
 */
package com.bradaro.api.SuperAPI;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bradaro.api.compatibility.VFActivityManager;
import com.bradaro.api.compatibility.VFPackageManager;
import com.dalbera.plugin.virtual_space.ui.app.UIApp;

import app.core2.AppContextHolder;

/**
 * Core 相关接口在这里
 */

public class VFCore
{
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final VFCore instance = new VFCore();

    public static VFCore get()
    {
        return instance;
    }

    /**
     * 注册 Core 相关回调
     */
    public void registerCoreCallback(IVFCoreCallback coreCallback)
    {
        // 延迟 3 秒后在后台线程中最多等待 3 秒，直到所有应用就绪，再回到主线程回调
        mainHandler.postDelayed(() -> {
            new Thread(() -> {
                try {
                    long startTime = System.currentTimeMillis();
                    // The loop ends when every app reports ready or after about 3000 ms. The
                    // callback can therefore fire while some apps are still not ready.
                    while (!VFPackageManager.get().isAllAppsReady()
                            && System.currentTimeMillis() - startTime < 3000) {
                        Thread.yield();
                    }
                    // Posting through mainHandler runs the callback on the main thread.
                    mainHandler.post(coreCallback::onPackageManagerReady);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }, 3000);
    }

    /**
     * 容器启动初始化
     */
    public void startup(Context context)
    {
        AppContextHolder.getInstance().init(context);
        UIApp.setCore(VFActivityManager.get());
    }

}
