/*
 * Sends taps on the privacy row through AdManager's around advice before the fragment opens the
 * privacy policy via onPrivacyClick. Each onClick builds a join point from the static part set up
 * once when the class loads. It bundles that join point with this listener and the view in a
 * PrivacyClickInvoker and calls aroundClick with it.
 */
package app.ui.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aspect.AdManager;

public class PrivacyClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("SettingFragment.java", PrivacyClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.android.fragment.settings.SettingFragment$2", "android.view.View",
                        "v", "", "void"), 70);
    }

    // The click is routed through the around advice in AdManager
    @Override
    public void onClick(View v) {
        try {
            // This listener is both the executing object and the target, and the tapped view is
            // the single argument.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            AdManager.aspectOf().aroundClick(
                    new PrivacyClickInvoker(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private final SettingFragment fragment;

    public PrivacyClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called from PrivacyClickInvoker.run. It is static and in this class, so it can read the
     * private fragment field of the listener the closure stores.
     */
    public static final void dispatchClick(PrivacyClickListener listener, View view, JoinPoint joinPoint) {
        listener.fragment.onPrivacyClick(view);
    }

    // Rethrows whatever the advice throws without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
