package app.core.lib.aspect;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import app.core.base.permission.PermissionHelper;

import com.dalbera.lib.annotation.Permission;
import com.dalbera.lib.app.LibApplication;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Around advice of methods marked with Permission: runs the method when the named permission is
 * held (on the main thread if asked), and otherwise asks the user for it instead.
 */
public class PermissionAspect {

    private static final PermissionAspect INSTANCE = new PermissionAspect();

    public static PermissionAspect aspectOf() {
        return INSTANCE;
    }

    public void aroundPermission(final ProceedingJoinPoint joinPoint, Permission permission) throws Throwable {
        // Since Android 10 the app writes its own files without the storage permission.
        if (permission.needStorageOK() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(LibApplication.instance, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionHelper.checkPermissions(Collections.singletonList(Manifest.permission.WRITE_EXTERNAL_STORAGE), new ArrayList<String>(), 1, null, null);
            return;
        }
        if (!permission.isRunMainThread() || Looper.myLooper() == Looper.getMainLooper()) {
            joinPoint.proceed();
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    joinPoint.proceed();
                } catch (Throwable e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
