/*
 * Click handler for the fifth menu item: after AdManager's around advice lets the click proceed,
 * it calls ManagerFragment.onFifthItemClick, which asks the presenter to report an app-manage
 * click. The static part is built once when the class loads, and each click gets a fresh join
 * point holding this listener and the view, packed with them into a closure for aroundClick.
 */
package app.main.manager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aspect.AdManager;

public class FifthItemClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart staticPart;

    private final ManagerFragment fragment;

    static {
        preClinit();
    }

    public FifthItemClickListener(ManagerFragment fragment) {
        this.fragment = fragment;
    }

    private static void preClinit() {
        Factory factory = new Factory("ManagerFragment.java", FifthItemClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.android.fragment.main.ManagerFragment$10", "android.view.View", "v",
                "", "void"), 244);
    }

    public static final void onFifthItemClick_aroundBody0(FifthItemClickListener listener, View view, JoinPoint joinPoint) throws Throwable {
        // onFifthItemClick declares Throwable, so failures pass back out through the closure and
        // the advice to onClick's catch.
        listener.fragment.onFifthItemClick();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
            AdManager adManager = AdManager.aspectOf();
            Object[] args = {this, view, joinPoint};
            // The advice receives a ProceedingJoinPoint linked to the closure, and if it never
            // proceeds the fragment is not called.
            adManager.aroundClick(new FifthItemClickCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the advice's exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
