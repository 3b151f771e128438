/*
 * Handles a click on the debug ad button by opening the ad SDK's mediation debugger, with the
 * click routed through AdManager's around advice. Class loading runs preClinit, which builds the
 * one join-point static part the class reuses. Each onClick wraps the view in a join point, packs
 * it with this listener into a closure and passes that to AdManager.aroundClick, and
 * onAdClick_aroundBody0 runs only when that advice proceeds.
 */
package app.main.manager;

import android.view.View;

import com.dalbera.ad.applovin.AppLovinAdApp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aspect.AdManager;

public class AdClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart staticPart;

    private final ManagerFragment fragment;

    static {
        preClinit();
    }

    public AdClickListener(ManagerFragment fragment) {
        this.fragment = fragment;
    }

    private static void preClinit() {
        Factory factory = new Factory("ManagerFragment.java", AdClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.android.fragment.main.ManagerFragment$7", "android.view.View", "v",
                "", "void"), 221);
    }

    /**
     * Reached through the closure when the advice calls proceed, and opens the debugger screen
     * with a static call.
     */
    public static final void onAdClick_aroundBody0(AdClickListener listener, View view, JoinPoint joinPoint) {
        AppLovinAdApp.showMediationDebugger();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
            AdManager adManager = AdManager.aspectOf();
            Object[] args = {this, view, joinPoint};
            adManager.aroundClick(new AdClickCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // onClick cannot declare checked exceptions, so whatever the advice throws, checked or
            // not, leaves here unchanged instead of being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the advice's exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is erased, so this cast is not checked at run time and the original throwable is
        // thrown as is.
        throw (T) throwable;
    }
}
