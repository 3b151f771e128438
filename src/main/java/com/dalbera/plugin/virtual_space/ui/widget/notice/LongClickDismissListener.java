/*
 * Hides the app-item long-click notice when its close control is clicked, and stores 0 under the
 * "isLongClickShow" preference. onClick packs the listener, the view and a fresh AspectJ join
 * point into a LongClickAdvice and passes it to the AdManager aspect's aroundClick. dismissNotice
 * is a static method that takes those same three values. The join point's static part is built
 * once when the class loads.
 */
package com.dalbera.plugin.virtual_space.ui.widget.notice;

import app.aspect.AdManager;
import app.core.plugin.module.ui.widget.notice.LongClickAdvice;

import android.preference.PreferenceManager;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LongClickDismissListener implements View.OnClickListener {

    public final AppItemLongClickNoticeLayout layout;

    public LongClickDismissListener(AppItemLongClickNoticeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        try {
            // Each click builds its own JoinPoint, with this as the executing object and target,
            // and v as the argument.
            JoinPoint joinPoint = Factory.makeJP(tracePoint, this, this, v);
            // The click runs through the aspect's around advice, which calls dismissNotice
            AdManager.aspectOf().aroundClick(new LongClickAdvice(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // aroundClick may throw any Throwable. rethrow passes checked ones through without
            // wrapping and never returns, so the throw only satisfies the compiler.
            throw rethrow(throwable);
        }
    }

    public static final void dismissNotice(LongClickDismissListener listener, View view, JoinPoint joinPoint) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // later reads in this process already see 0. The layout is hidden only after the edit is
        // queued.
        PreferenceManager.getDefaultSharedPreferences(listener.layout.getContext())
                .edit()
                .putInt("isLongClickShow", 0)
                .apply();
        listener.layout.setVisibility(View.GONE);
    }

    /**
     * One static part for the class, set in the static initializer and read on every click.
     */
    private static JoinPoint.StaticPart tracePoint;

    static {
        initTracePoint();
    }

    private static void initTracePoint() {
        Factory factory = new Factory("AppItemLongClickNoticeLayout.java", LongClickDismissListener.class);
        tracePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.plugin.virtual_space.ui.widget.notice.AppItemLongClickNoticeLayout$1", "android.view.View", "v", "", "void"), 30);
    }

    // Rethrows any Throwable from the advice unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
