/*
 * Copies the fragment's current account text to the clipboard on a tap, after AdManager's
 * around-click advice. The static join-point part is built once when the class loads. Each onClick
 * pairs it with this listener and the view, then packs listener, view and join point into a
 * CopyClickInvoker. The linked closure goes to aroundClick, which reaches onCopyClick through
 * CopyClickInvoker.run.
 */
package com.dalbera.plugin.login.fragment;

import app.aspect.AdManager;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import com.dalbera.lib.app.LibApplication;

/**
 * Click handler that passes through AdManager.aroundClick, then copies the account text.
 */
public class CopyClickListener implements View.OnClickListener {
    /**
     * Shared by all instances. The static initializer sets it before any onClick can read it.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart clickJoinPoint;
    public final LoginFragment fragment;

    static {
        initJoinPoint();
    }

    public CopyClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("LoginFragment.java", CopyClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.plugin.login.fragment.LoginFragment$3", "android.view.View", "v", "",
                        "void"), 71);
    }

    /**
     * Reads getInputText at click time, so the copied text is whatever accountText shows then.
     */
    public static final void onCopyClick(CopyClickListener listener, View v, org.aspectj.lang.JoinPoint joinPoint) throws NoSuchMethodException {
        LibApplication.instance.copyToClipboard(LoginFragment.getActivity(listener.fragment), null, listener.fragment.getInputText());
    }

    @Override
    public void onClick(View v) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            AdManager aspect = AdManager.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new CopyClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
