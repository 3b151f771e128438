/*
 * Debug-only click handler that clears the current user session, with the click passed through
 * AdManager's around advice first. preClinit runs at class load and fills the static part that
 * each onClick needs before it can make a join point. onClick builds the join point, wraps it with
 * the listener and view in a closure and hands it to aroundClick, and
 * onClearSessionClick_aroundBody0 is what the closure runs if the advice proceeds.
 */
package app.main.manager;

import android.view.View;

import app.core.user.account.session.UserSession;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aspect.AdManager;

public class ClearSessionClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart staticPart;

    private final ManagerFragment fragment;

    static {
        preClinit();
    }

    public ClearSessionClickListener(ManagerFragment fragment) {
        this.fragment = fragment;
    }

    private static void preClinit() {
        Factory factory = new Factory("ManagerFragment.java", ClearSessionClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.android.fragment.main.ManagerFragment$6", "android.view.View", "v",
                "", "void"), 214);
    }

    public static final void onClearSessionClick_aroundBody0(ClearSessionClickListener listener, View view, JoinPoint joinPoint) {
        // Works on the shared UserSession instance, so every holder of that instance sees the
        // cleared session.
        UserSession.getInstance().clearSession();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
            AdManager adManager = AdManager.aspectOf();
            Object[] args = {this, view, joinPoint};
            adManager.aroundClick(new ClearSessionClickCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the advice are rethrown as they are, because onClick's signature
            // allows no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the advice's exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
