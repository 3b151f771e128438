/*
 * Requests a code for the typed phone, with AdManager's click advice running first. A static
 * join-point part is built once. Each click makes a join point with this listener and the view,
 * and packs listener, view and join point into a RegisterSendCodeInvoker. The linked closure goes
 * to aroundClick, whose proceed ends in onSendCodeClick.
 */
package com.dalbera.plugin.login.fragment;

import app.aspect.AdManager;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;

/**
 * Handles the send-code button. The click passes through AdManager.aroundClick before validation
 * and sending.
 */
public class RegisterSendCodeListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart clickJoinPoint;
    /**
     * Typed as RegisterBaseFragment, so any register screen built on that base can use this
     * listener.
     */
    public final RegisterBaseFragment fragment;

    static {
        initJoinPoint();
    }

    public RegisterSendCodeListener(RegisterBaseFragment fragment) {
        this.fragment = fragment;
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("RegisterBaseFragment.java", RegisterSendCodeListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.plugin.login.fragment.RegisterBaseFragment$1", "android.view.View",
                        "v", "", "void"), 30);
    }

    public static final void onSendCodeClick(RegisterSendCodeListener listener, View v, org.aspectj.lang.JoinPoint joinPoint) {
        // Validation runs inside the fragment, and an invalid phone ends the click with no
        // request.
        listener.fragment.validatePhoneAndSendCode();
    }

    @Override
    public void onClick(View v) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            AdManager aspect = AdManager.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new RegisterSendCodeInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
