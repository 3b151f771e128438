/*
 * Starts the fragment's forgotPassword flow from a tap, after AdManager's click advice.
 * LoginFragment attaches separate instances of this listener to forgotButton and forgetPwdText, so
 * both controls take the same path. Each click builds a join point from the static part and stores
 * listener, view and join point in a ForgotClickInvoker. It then gives the linked closure to
 * aroundClick.
 */
package com.dalbera.plugin.login.fragment;

import app.aspect.AdManager;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;

/**
 * Handles the forgot button. The click passes through AdManager.aroundClick before
 * forgotPassword runs.
 */
public class ForgotClickListener implements View.OnClickListener {
    /**
     * Created once per class in the static block and read by every onClick.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart clickJoinPoint;
    public final LoginFragment fragment;

    static {
        initJoinPoint();
    }

    public ForgotClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("LoginFragment.java", ForgotClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.plugin.login.fragment.LoginFragment$2", "android.view.View", "v", "",
                        "void"), 61);
    }

    public static final void onForgotClick(ForgotClickListener listener, View v, org.aspectj.lang.JoinPoint joinPoint) throws Throwable {
        listener.fragment.forgotPassword();
    }

    @Override
    public void onClick(View v) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            AdManager aspect = AdManager.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new ForgotClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked exceptions from the advice or from forgotPassword are rethrown as they are,
            // because onClick cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
