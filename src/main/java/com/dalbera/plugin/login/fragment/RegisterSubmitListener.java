/*
 * Submits the registration form from a tap, after AdManager's click advice. The static part is
 * created once. Each click builds a join point from it with this listener and the view, and stores
 * listener, view and join point in a RegisterSubmitInvoker. The linked closure goes to
 * aroundClick, which calls onRegisterSubmitClick through run.
 */
package com.dalbera.plugin.login.fragment;

import app.aspect.AdManager;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;

/**
 * Handles the register button. The click passes through AdManager.aroundClick before the form is
 * submitted.
 */
public class RegisterSubmitListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart clickJoinPoint;
    /**
     * Held as RegisterBaseFragment, so it works for every register screen that extends that base.
     */
    public final RegisterBaseFragment fragment;

    static {
        initJoinPoint();
    }

    public RegisterSubmitListener(RegisterBaseFragment fragment) {
        this.fragment = fragment;
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("RegisterBaseFragment.java", RegisterSubmitListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.plugin.login.fragment.RegisterBaseFragment$2", "android.view.View",
                        "v", "", "void"), 42);
    }

    public static final void onRegisterSubmitClick(RegisterSubmitListener listener, View v, org.aspectj.lang.JoinPoint joinPoint) {
        // submitRegistration checks each field first and sends nothing if one fails.
        listener.fragment.submitRegistration();
    }

    @Override
    public void onClick(View v) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            AdManager aspect = AdManager.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new RegisterSubmitInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked exceptions from the advice are rethrown unwrapped, because onClick cannot
            // declare them.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
