/*
 * Opens the system app settings page for the "net.playmods" package when the auto-permission
 * notice text is clicked. onClick packs the listener, the view and a fresh AspectJ join point into
 * an AutoPermissionOpenAdvice and passes it to the AdManager aspect's aroundClick. openAppDetails
 * is a static method that takes those same three values and gets the Context through the held
 * layout. The static part behind each join point is built once at class load.
 */
package com.dalbera.plugin.virtual_space.ui.widget.notice;

import app.aspect.AdManager;
import app.core.plugin.module.ui.utils.settings.AppSettingsLauncher;
import app.core.plugin.module.ui.widget.notice.AutoPermissionOpenAdvice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AutoPermissionOpenListener implements View.OnClickListener {

    public final AutoPermissionNoticeLayout layout;

    public AutoPermissionOpenListener(AutoPermissionNoticeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        try {
            // A new JoinPoint per click, with this as the executing object and target, and v as
            // its single argument.
            JoinPoint joinPoint = Factory.makeJP(tracePoint, this, this, v);
            // The click runs through the aspect's around advice, which calls openAppDetails
            AdManager.aspectOf().aroundClick(new AutoPermissionOpenAdvice(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any checked Throwable from aroundClick leave onClick unwrapped. rethrow never
            // returns, so this throw exists only for the compiler.
            throw rethrow(throwable);
        }
    }

    public static final void openAppDetails(AutoPermissionOpenListener listener, View view, JoinPoint joinPoint) {
        // Nothing is saved and the notice stays visible, unlike the dismiss path, so the text can
        // be clicked again after returning.
        AppSettingsLauncher.openAppSettings(listener.layout.getContext(), "net.playmods");
    }

    /**
     * Shared by all instances and filled in by the static initializer before any click can reach
     * makeJP.
     */
    private static JoinPoint.StaticPart tracePoint;

    static {
        initTracePoint();
    }

    private static void initTracePoint() {
        Factory factory = new Factory("AutoPermissionNoticeLayout.java", AutoPermissionOpenListener.class);
        tracePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.plugin.virtual_space.ui.widget.notice.AutoPermissionNoticeLayout$2", "android.view.View", "v", "", "void"), 47);
    }

    // Rethrows any Throwable from the advice unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
