/*
 * Shared one-argument function, reached through ComponentResolver.getAppInfoPatcher, that replaces
 * a ComponentInfo's applicationInfo in place with what AppPathRedirector.hookApplicationInfo
 * returns for it. The generic invoke casts its argument and returns Unit; null is ignored.
 */
package app.hooks;

import android.content.pm.ComponentInfo;

import app.hook3.AppPathRedirector;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.Nullable;

public final class AppInfoPatcher extends Lambda implements Function1 {
    public static final AppInfoPatcher INSTANCE = new AppInfoPatcher();

    public AppInfoPatcher() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ComponentInfo) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(@Nullable ComponentInfo componentInfo) {
        if (componentInfo != null) {
            componentInfo.applicationInfo = AppPathRedirector.Companion.getInstance().hookApplicationInfo(componentInfo.applicationInfo);
        }
    }
}
