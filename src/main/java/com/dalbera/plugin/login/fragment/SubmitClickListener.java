/*
 * Submits the login form from a tap, after AdManager's click advice. A static join-point part is
 * built once when the class loads. Each click makes a join point with this listener and the view,
 * and stores listener, view and join point in a SubmitClickInvoker. The linked closure goes to
 * aroundClick, which reaches onSubmitClick through run.
 */
package com.dalbera.plugin.login.fragment;

import app.aspect.AdManager;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;

/**
 * Handles the login button. The click passes through AdManager.aroundClick before the form is
 * submitted.
 */
public class SubmitClickListener implements View.OnClickListener {
    /**
     * Set by the static block and shared by every instance.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart clickJoinPoint;
    public final LoginFragment fragment;

    static {
        initJoinPoint();
    }

    public SubmitClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("LoginFragment.java", SubmitClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.plugin.login.fragment.LoginFragment$5", "android.view.View", "v", "",
                        "void"), 83);
    }

    public static final void onSubmitClick(SubmitClickListener listener, View v, org.aspectj.lang.JoinPoint joinPoint) {
        // Goes through triggerLoginSubmit because submitLoginForm is private to LoginFragment.
        LoginFragment.triggerLoginSubmit(listener.fragment);
    }

    @Override
    public void onClick(View v) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            AdManager aspect = AdManager.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new SubmitClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any checked Throwable unchanged, since onClick declares none.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
