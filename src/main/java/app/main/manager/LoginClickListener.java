/*
 * Handles the login button click by starting the app's current space in the fragment's host
 * activity and then recording a login click for statistics. Like the other listeners, onClick
 * wraps the click in a join point built from the class-load static part, packs it into a closure
 * and lets AdManager.aroundClick decide whether onLoginClick_aroundBody0 runs.
 */
package app.main.manager;

import android.view.View;

import com.dalbera.lib.app.LibApplication;

import app.statistics.LoginTracker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aspect.AdManager;

public class LoginClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart staticPart;

    private final ManagerFragment fragment;

    static {
        preClinit();
    }

    public LoginClickListener(ManagerFragment fragment) {
        this.fragment = fragment;
    }

    private static void preClinit() {
        Factory factory = new Factory("ManagerFragment.java", LoginClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.android.fragment.main.ManagerFragment$4", "android.view.View", "v",
                "", "void"), 125);
    }

    public static final void onLoginClick_aroundBody0(LoginClickListener listener, View view, JoinPoint joinPoint) throws NoSuchMethodException {
        // The space is read at click time, so it follows whatever the app's current space is at
        // that moment.
        String currentSpace = LibApplication.instance.getCurrentSpace();
        // The host activity is the fragment's activity field, read through a static accessor on
        // ManagerFragment.
        LibApplication.instance.startSpace(ManagerFragment.getHostActivityForLogin(listener.fragment), currentSpace, "");
        // Tracking comes after startSpace, so a click whose startSpace call throws is not tracked.
        LoginTracker.onLoginClick();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
            AdManager adManager = AdManager.aspectOf();
            Object[] args = {this, view, joinPoint};
            adManager.aroundClick(new LoginClickCall(args).linkClosureAndJoinPoint(69648));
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
