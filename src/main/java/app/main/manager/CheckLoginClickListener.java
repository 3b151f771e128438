package app.main.manager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aspect.AdManager;

/**
 * Listener for the collect item. After AdManager's click advice it calls onCollectClick, which adds
 * the login check, so two aspects wrap this click.
 */
public class CheckLoginClickListener implements View.OnClickListener {

    /**
     * Set once by the static initializer; onClick relies on it.
     */
    private static JoinPoint.StaticPart staticPart;

    private final ManagerFragment fragment;

    static {
        preClinit();
    }

    public CheckLoginClickListener(ManagerFragment fragment) {
        this.fragment = fragment;
    }

    private static void preClinit() {
        Factory factory = new Factory("ManagerFragment.java", CheckLoginClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.android.fragment.main.ManagerFragment$11", "android.view.View", "v",
                "", "void"), 250);
    }

    /**
     * Body run when the click advice proceeds; it enters onCollectClick.
     */
    public static final void onCheckLoginClick_aroundBody0(CheckLoginClickListener listener, View view, JoinPoint joinPoint) throws Throwable {
        listener.fragment.onCollectClick();
    }

    @Override
    public void onClick(View view) {
        try {
            // A new join point per click carries this listener and the view.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
            AdManager adManager = AdManager.aspectOf();
            Object[] args = {this, view, joinPoint};
            adManager.aroundClick(new CheckLoginClickCall(args).linkClosureAndJoinPoint(69648));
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
