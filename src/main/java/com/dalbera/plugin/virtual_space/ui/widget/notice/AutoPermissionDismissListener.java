/*
 * Hides the auto-permission notice when its close control is clicked, and records that choice so
 * the notice stays hidden on later inflations. onClick packs the listener, the clicked view and a
 * fresh AspectJ join point into an AutoPermissionDismissAdvice and passes it to the AdManager
 * aspect's aroundClick. dismissNotice is a static method that takes those same three values. The
 * join point's static part is built once when the class loads and is shared by every instance.
 */
package com.dalbera.plugin.virtual_space.ui.widget.notice;

import app.aspect.AdManager;
import app.core.plugin.module.ui.widget.notice.AutoPermissionDismissAdvice;

import android.preference.PreferenceManager;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AutoPermissionDismissListener implements View.OnClickListener {

    public final AutoPermissionNoticeLayout layout;

    public AutoPermissionDismissListener(AutoPermissionNoticeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        try {
            // Each click gets a new JoinPoint, with this as both the executing object and the
            // target, and v as the only argument.
            JoinPoint joinPoint = Factory.makeJP(tracePoint, this, this, v);
            // The click runs through the aspect's around advice, which calls dismissNotice
            AdManager.aspectOf().aroundClick(new AutoPermissionDismissAdvice(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // aroundClick can throw any Throwable, and rethrow lets checked ones leave onClick
            // without wrapping. It never returns, so the throw keyword here only satisfies the
            // compiler.
            throw rethrow(throwable);
        }
    }

    public static final void dismissNotice(AutoPermissionDismissListener listener, View view, JoinPoint joinPoint) {
        // Writing 0 under isAutoShow makes AutoPermissionNoticeLayout.isAutoShowEnabled return
        // false, so the notice is skipped on every later inflation and not just hidden now.
        PreferenceManager.getDefaultSharedPreferences(listener.layout.getContext())
                .edit()
                .putInt("isAutoShow", 0)
                .apply();
        listener.layout.setVisibility(View.GONE);
    }

    /**
     * Assigned once during class initialization and read by every onClick call of every instance.
     */
    private static JoinPoint.StaticPart tracePoint;

    static {
        initTracePoint();
    }

    private static void initTracePoint() {
        Factory factory = new Factory("AutoPermissionNoticeLayout.java", AutoPermissionDismissListener.class);
        tracePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.plugin.virtual_space.ui.widget.notice.AutoPermissionNoticeLayout$1", "android.view.View", "v", "", "void"), 39);
    }

    // Rethrows any Throwable from the advice unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
