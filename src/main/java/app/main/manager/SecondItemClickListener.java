/*
 * Click handler for the second menu item, which onConfigUpdated shows only while the association
 * switch is on. After AdManager's around advice proceeds, it has the fragment ask its presenter to
 * open game downloads. The static part is built at class load and shared, and each click makes its
 * own join point and closure for aroundClick.
 */
package app.main.manager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aspect.AdManager;

public class SecondItemClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart staticPart;

    private final ManagerFragment fragment;

    static {
        preClinit();
    }

    public SecondItemClickListener(ManagerFragment fragment) {
        this.fragment = fragment;
    }

    private static void preClinit() {
        Factory factory = new Factory("ManagerFragment.java", SecondItemClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.android.fragment.main.ManagerFragment$13", "android.view.View", "v",
                "", "void"), 268);
    }

    public static final void onSecondItemClick_aroundBody0(SecondItemClickListener listener, View view, JoinPoint joinPoint) {
        // Needs no throws clause because onSecondItemClick declares no checked exceptions.
        listener.fragment.onSecondItemClick();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
            AdManager adManager = AdManager.aspectOf();
            Object[] args = {this, view, joinPoint};
            adManager.aroundClick(new SecondItemClickCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the advice throws is rethrown unchanged, without a wrapper.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the advice's exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
