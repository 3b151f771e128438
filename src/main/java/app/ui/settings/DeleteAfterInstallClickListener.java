/*
 * Sends taps on the delete-after-install row through AdManager's around advice before
 * SettingFragment sees them. onClick builds a join point from the class-wide static part. It wraps
 * this listener, the view and that join point in a DeleteAfterInstallClickInvoker and gives it to
 * aroundClick. The fragment's onDeleteAfterInstallClick runs only when the advice runs that
 * closure.
 */
package app.ui.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aspect.AdManager;

public class DeleteAfterInstallClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("SettingFragment.java", DeleteAfterInstallClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.android.fragment.settings.SettingFragment$3", "android.view.View",
                        "v", "", "void"), 77);
    }

    // The click is routed through the around advice in AdManager
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            // The array order of listener, view, join point must match the casts in
            // DeleteAfterInstallClickInvoker.run, or a ClassCastException follows.
            AdManager.aspectOf().aroundClick(
                    new DeleteAfterInstallClickInvoker(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private final SettingFragment fragment;

    public DeleteAfterInstallClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    public static final void dispatchClick(DeleteAfterInstallClickListener listener, View view, JoinPoint joinPoint) {
        listener.fragment.onDeleteAfterInstallClick(view);
    }

    // Rethrows whatever the advice throws without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable leaves unwrapped. The
        // declared RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
