/*
 * Opens the register page from the fragment's host activity after AdManager's click advice. The
 * static part is made once when the class loads. Every click turns it into a join point with this
 * listener and the view, and stores listener, view and join point in a RegisterClickInvoker. The
 * linked closure goes to aroundClick, which reaches onRegisterClick through run.
 */
package com.dalbera.plugin.login.fragment;

import app.aspect.AdManager;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler that passes through AdManager.aroundClick, then opens the register page.
 */
public class RegisterClickListener implements View.OnClickListener {
    /**
     * One per class, filled by the static block before any click.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart clickJoinPoint;
    public final LoginFragment fragment;

    static {
        initJoinPoint();
    }

    public RegisterClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("LoginFragment.java", RegisterClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.plugin.login.fragment.LoginFragment$4", "android.view.View", "v", "",
                        "void"), 77);
    }

    public static final void onRegisterClick(RegisterClickListener listener, View v, org.aspectj.lang.JoinPoint joinPoint) throws Throwable {
        // Uses getHostActivity, so the register page starts from the activity hosting the login
        // fragment.
        RegisterFragment.startRegister(LoginFragment.getHostActivity(listener.fragment));
    }

    @Override
    public void onClick(View v) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            AdManager aspect = AdManager.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new RegisterClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
