/*
 * Opens the permission settings screen when the package-info notice is clicked, and marks the
 * notice so a later resumeIfPending call re-runs a fragment's onResume. onClick packs the
 * listener, the view and a fresh AspectJ join point into a PackageInfoAcceptAdvice and passes it
 * to the AdManager aspect's aroundClick. acceptNotice is a static method that takes those same
 * three values. The join point's static part is built once at class load.
 */
package com.dalbera.plugin.virtual_space.ui.widget.notice;

import app.aspect.AdManager;
import app.core.base.permission.PermissionHelper;
import app.core.plugin.module.ui.widget.notice.PackageInfoAcceptAdvice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PackageInfoAcceptListener implements View.OnClickListener {

    public final PackageInfoNoticeLayout layout;

    public PackageInfoAcceptListener(PackageInfoNoticeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        try {
            // Each click gets a new JoinPoint, with this as the executing object and target, and v
            // as the argument.
            JoinPoint joinPoint = Factory.makeJP(tracePoint, this, this, v);
            // The click runs through the aspect's around advice, which calls acceptNotice
            AdManager.aspectOf().aroundClick(new PackageInfoAcceptAdvice(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any checked Throwable from aroundClick leave onClick unwrapped. It
            // never returns, so this throw is only for the compiler.
            throw rethrow(throwable);
        }
    }

    public static final void acceptNotice(PackageInfoAcceptListener listener, View view, JoinPoint joinPoint) {
        // The flag is set before settings open, so it is already true when the user comes back and
        // resumeIfPending checks it. The returned boolean is ignored.
        PackageInfoNoticeLayout.setPendingResume(listener.layout, true);
        PermissionHelper.getInstance().openSettings(listener.layout.getContext());
    }

    /**
     * Shared by all instances and assigned by the static initializer.
     */
    private static JoinPoint.StaticPart tracePoint;

    static {
        initTracePoint();
    }

    private static void initTracePoint() {
        Factory factory = new Factory("PackageInfoNoticeLayout.java", PackageInfoAcceptListener.class);
        tracePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.plugin.virtual_space.ui.widget.notice.PackageInfoNoticeLayout$1", "android.view.View", "v", "", "void"), 34);
    }

    // Rethrows any Throwable from the advice unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
