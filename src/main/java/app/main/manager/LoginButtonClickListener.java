/*
 * Click handler for the user-info area, passed through AdManager's around advice before it reaches
 * ManagerFragment.onLoginButtonClick. That method reports a user-info click when the user is
 * logged in and a login click otherwise. Class loading builds the static part, and onClick makes
 * the join point, bundles it with the listener and view into a closure and hands it to
 * aroundClick.
 */
package app.main.manager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aspect.AdManager;

public class LoginButtonClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart staticPart;

    private final ManagerFragment fragment;

    static {
        preClinit();
    }

    public LoginButtonClickListener(ManagerFragment fragment) {
        this.fragment = fragment;
    }

    private static void preClinit() {
        Factory factory = new Factory("ManagerFragment.java", LoginButtonClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.android.fragment.main.ManagerFragment$8", "android.view.View", "v",
                "", "void"), 232);
    }

    public static final void onLoginButtonClick_aroundBody0(LoginButtonClickListener listener, View view, JoinPoint joinPoint) throws Throwable {
        // Unlike the item listeners, this one forwards the clicked view, which onLoginButtonClick
        // takes as a parameter.
        listener.fragment.onLoginButtonClick(view);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
            AdManager adManager = AdManager.aspectOf();
            Object[] args = {this, view, joinPoint};
            adManager.aroundClick(new LoginButtonClickCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the advice or the fragment throws without wrapping, since onClick
            // declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the advice's exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
