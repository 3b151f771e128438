/*
 * Handles clicks on the premium layout: it reports a subscription click through the presenter and
 * then records one for statistics. onClick routes the click through AdManager's around advice
 * using a join point built from the class-load static part, and onLogoutClick_aroundBody0 runs
 * only if that advice proceeds.
 */
package app.main.manager;

import android.view.View;

import app.mine.presenter.MinePagePresenter;
import app.statistics.ManagerTracker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aspect.AdManager;

public class LogoutClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart staticPart;

    private final ManagerFragment fragment;

    static {
        preClinit();
    }

    public LogoutClickListener(ManagerFragment fragment) {
        this.fragment = fragment;
    }

    private static void preClinit() {
        Factory factory = new Factory("ManagerFragment.java", LogoutClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.android.fragment.main.ManagerFragment$3", "android.view.View", "v",
                "", "void"), 101);
    }

    /**
     * getPresenter returns the BasePresenter type, so the body casts to MinePagePresenter to reach
     * reportSubscriptionClick; the cast throws ClassCastException if the presenter is of another
     * type.
     */
    public static final void onLogoutClick_aroundBody0(LogoutClickListener listener, View view, JoinPoint joinPoint) throws Throwable {
        ((MinePagePresenter) ManagerFragment.getPresenter(listener.fragment)).reportSubscriptionClick();
        // Runs after the presenter call, so if that call throws, this tracking is skipped.
        ManagerTracker.onSubscriptionClick();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
            AdManager adManager = AdManager.aspectOf();
            Object[] args = {this, view, joinPoint};
            adManager.aroundClick(new LogoutClickCall(args).linkClosureAndJoinPoint(69648));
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
