package app.hook3;

import android.content.Intent;

import app.core2.AppContextHolder;

/**
 * Base of the space's hooks: by default the original service answers; an intent addressed to the
 * host itself is left to the original service alone (shouldSkip).
 */
public abstract class VFProcessFilter implements Interceptor {

    @Override
    public Object intercept(MethodInvocation methodInvocation) {
        return SilentDefaultObserver.DefaultHookHandler.getInstance().intercept(methodInvocation);
    }

    public boolean shouldSkip(Intent intent) {
        String pkg = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
        return pkg != null && pkg.equals(AppContextHolder.getInstance().getHostPackageName());
    }
}
