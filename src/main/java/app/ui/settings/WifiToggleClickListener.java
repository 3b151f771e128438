/*
 * Routes taps on the download-over-Wi-Fi row through AdManager's around advice. dispatchClick
 * calls the fragment's onWifiToggleClick, which flips the Wi-Fi switch. onClick builds a join
 * point from the static part prepared once when the class loads. It passes that join point, with
 * this listener and the view, inside a closure to aroundClick.
 */
package app.ui.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aspect.AdManager;

public class WifiToggleClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart;

    static {
        initStaticPart();
    }

    /**
     * Prepared in the static block. The signature describes an onClick method that takes one View
     * and returns void.
     */
    private static void initStaticPart() {
        Factory factory = new Factory("SettingFragment.java", WifiToggleClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.android.fragment.settings.SettingFragment$1", "android.view.View",
                        "v", "", "void"), 64);
    }

    // The click is routed through the around advice in AdManager
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            AdManager.aspectOf().aroundClick(
                    new PictureClickInvoker(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private final SettingFragment fragment;

    public WifiToggleClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    public static final void dispatchClick(WifiToggleClickListener listener, View view, JoinPoint joinPoint) {
        listener.fragment.onWifiToggleClick(view);
    }

    // Rethrows whatever the advice throws without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the throwable leaves exactly as it was thrown.
        throw (T) thrown;
    }
}
