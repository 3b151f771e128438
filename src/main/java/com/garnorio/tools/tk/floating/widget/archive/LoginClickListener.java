/*
 * Handles a click on the login view of the logged-out archive layout. onClick builds a join point,
 * wraps it with the listener and the view in a LoginClosure, and hands that to the AdManager
 * aspect's aroundClick advice. Its onClickBody only opens login from the layout's context, without
 * the toast that the upload view's listener shows first. The static join-point part is set up once
 * in the class initializer.
 */
package com.garnorio.tools.tk.floating.widget.archive;

import core.tk.archive.floating.main.aspect.archive.LoginClosure;
import app.aspect.AdManager;
import core.base.tool.user.login.U4399Hooks;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LoginClickListener implements View.OnClickListener {

    /**
     * Read by onClickBody to get the Context passed to startLogin.
     */
    public final TkFloatingArchiveNoLoginLayout layout;

    public LoginClickListener(TkFloatingArchiveNoLoginLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
            AdManager aspect = AdManager.aspectOf();
            // Same element order as onClickBody's parameters: listener, view, join point.
            Object[] state = {this, v, clickJoinPoint};
            aspect.aroundClick(new LoginClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the advice pass through rethrow unchanged, without being
            // declared.
            throw rethrow(throwable);
        }
    }

    private static JoinPoint.StaticPart joinPoint;


    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("TkFloatingArchiveNoLoginLayout.java", LoginClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garnorio.tools.tk.floating.widget.archive.TkFloatingArchiveNoLoginLayout$2", "android.view.View", "v", "", "void"), 36);
    }


    public static final void onClickBody(LoginClickListener loginClickListener, View v, JoinPoint joinPoint) throws Throwable {
        U4399Hooks.startLogin(loginClickListener.layout.getContext());
    }

    // Rethrows checked exceptions from the advice without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
