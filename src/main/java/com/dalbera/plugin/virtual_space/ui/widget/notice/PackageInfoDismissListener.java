/*
 * Hides the package-info notice when its close control is clicked, and stores 0 under the "isShow"
 * preference. onClick packs the listener, the view and a fresh AspectJ join point into a
 * PackageInfoDismissAdvice and passes it to the AdManager aspect's aroundClick. dismissNotice is a
 * static method that takes those same three values. The join point's static part is built once
 * when the class loads.
 */
package com.dalbera.plugin.virtual_space.ui.widget.notice;

import app.aspect.AdManager;
import app.core.plugin.module.ui.widget.notice.PackageInfoDismissAdvice;

import android.preference.PreferenceManager;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PackageInfoDismissListener implements View.OnClickListener {

    public final PackageInfoNoticeLayout layout;

    public PackageInfoDismissListener(PackageInfoNoticeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        try {
            // A new JoinPoint per click, with this as both the executing object and the target,
            // and v as the argument.
            JoinPoint joinPoint = Factory.makeJP(tracePoint, this, this, v);
            // The click runs through the aspect's around advice, which calls dismissNotice
            AdManager.aspectOf().aroundClick(new PackageInfoDismissAdvice(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes checked Throwables from aroundClick through unwrapped. rethrow never returns,
            // so the throw only satisfies the compiler.
            throw rethrow(throwable);
        }
    }

    public static final void dismissNotice(PackageInfoDismissListener listener, View view, JoinPoint joinPoint) {
        // Storing 0 makes isShowEnabled false on later inflations. However,
        // PackageInfoNoticeLayout still shows itself while PermissionHelper.isPermissionRequired
        // is true, so dismissing alone does not keep it hidden.
        PreferenceManager.getDefaultSharedPreferences(listener.layout.getContext())
                .edit()
                .putInt("isShow", 0)
                .apply();
        listener.layout.setVisibility(View.GONE);
    }

    /**
     * Set once in the static initializer and read on every click.
     */
    private static JoinPoint.StaticPart tracePoint;

    static {
        initTracePoint();
    }

    private static void initTracePoint() {
        Factory factory = new Factory("PackageInfoNoticeLayout.java", PackageInfoDismissListener.class);
        tracePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.plugin.virtual_space.ui.widget.notice.PackageInfoNoticeLayout$2", "android.view.View", "v", "", "void"), 44);
    }

    // Rethrows any Throwable from the advice unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
