/*
 * Flips the app-wide toggle state from the toggle item: it turns the toggle off when it is on and
 * on when it is off, passing the fragment's host activity either way. The click first goes through
 * AdManager's around advice. onClick builds the join point from the shared static part and a
 * closure over listener, view and join point, and onLoginToggleClick_aroundBody0 runs when the
 * advice proceeds.
 */
package app.main.manager;

import android.view.View;

import com.dalbera.lib.app.LibApplication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aspect.AdManager;

public class LoginToggleClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart staticPart;

    private final ManagerFragment fragment;

    static {
        preClinit();
    }

    public LoginToggleClickListener(ManagerFragment fragment) {
        this.fragment = fragment;
    }

    private static void preClinit() {
        Factory factory = new Factory("ManagerFragment.java", LoginToggleClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.android.fragment.main.ManagerFragment$17", "android.view.View", "v",
                "", "void"), 296);
    }

    public static final void onLoginToggleClick_aroundBody0(LoginToggleClickListener listener, View view, JoinPoint joinPoint) {
        // The branch is chosen from the state read at click time and always asks for the opposite
        // of that state.
        if (LibApplication.instance.isToggledOn()) {
            // Both accessors used in this branch return the same activity field of the fragment.
            LibApplication.instance.toggleOff(ManagerFragment.getHostActivityForLoginToggle(listener.fragment));
        } else {
            LibApplication.instance.toggleOn(ManagerFragment.getHostActivityForLogout(listener.fragment));
        }
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
            AdManager adManager = AdManager.aspectOf();
            Object[] args = {this, view, joinPoint};
            adManager.aroundClick(new LoginToggleClickCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice or the toggle calls is rethrown unchanged, because
            // onClick declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the advice's exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
