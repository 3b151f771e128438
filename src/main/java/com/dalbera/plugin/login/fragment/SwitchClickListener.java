/*
 * Calls the fragment's switchLogin from a tap, after AdManager's click advice. The static part is
 * made once when the class loads. Each click builds a join point with this listener and the view,
 * and packs listener, view and join point into a SwitchClickInvoker. The linked closure then goes
 * to aroundClick.
 */
package com.dalbera.plugin.login.fragment;

import app.aspect.AdManager;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;

/**
 * Handles the switch button. The click passes through AdManager.aroundClick before switchLogin
 * runs.
 */
public class SwitchClickListener implements View.OnClickListener {
    /**
     * Filled by the static block before any onClick and shared by all instances.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart clickJoinPoint;
    public final LoginFragment fragment;

    static {
        initJoinPoint();
    }

    public SwitchClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("LoginFragment.java", SwitchClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.plugin.login.fragment.LoginFragment$1", "android.view.View", "v", "",
                        "void"), 55);
    }

    public static final void onSwitchClick(SwitchClickListener listener, View v, org.aspectj.lang.JoinPoint joinPoint) throws Throwable {
        listener.fragment.switchLogin();
    }

    @Override
    public void onClick(View v) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            AdManager aspect = AdManager.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new SwitchClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked exceptions, including any from switchLogin, are rethrown unwrapped because
            // onClick declares none.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
