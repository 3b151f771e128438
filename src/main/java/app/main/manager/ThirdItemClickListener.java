/*
 * Click handler for the third menu item, which onConfigUpdated shows only when the config has an
 * archive. After AdManager's around advice proceeds, ManagerFragment.onThirdItemClick asks the
 * presenter to report a tool click. The class-load static part is shared, and each click builds
 * its own join point and closure for aroundClick.
 */
package app.main.manager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aspect.AdManager;

public class ThirdItemClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart staticPart;

    private final ManagerFragment fragment;

    static {
        preClinit();
    }

    public ThirdItemClickListener(ManagerFragment fragment) {
        this.fragment = fragment;
    }

    private static void preClinit() {
        Factory factory = new Factory("ManagerFragment.java", ThirdItemClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.android.fragment.main.ManagerFragment$15", "android.view.View", "v",
                "", "void"), 281);
    }

    public static final void onThirdItemClick_aroundBody0(ThirdItemClickListener listener, View view, JoinPoint joinPoint) throws Throwable {
        // Exceptions from onThirdItemClick propagate out through the closure to onClick's catch.
        listener.fragment.onThirdItemClick();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
            AdManager adManager = AdManager.aspectOf();
            Object[] args = {this, view, joinPoint};
            // The array order of listener, view and join point matches the parameters of
            // onThirdItemClick_aroundBody0.
            adManager.aroundClick(new ThirdItemClickCall(args).linkClosureAndJoinPoint(69648));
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
