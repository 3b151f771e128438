/*
 * Handles a click on the upload view of the logged-out archive layout by routing it through the
 * AdManager aspect. onClick packs the listener, the clicked view and a fresh join point into a
 * GotoLoginClosure and passes it to aroundClick. The click's own actions live in onClickBody,
 * which shows a go-to-login toast and then opens login from the layout's context. The shared
 * static join-point part is created once when the class initializes, so it exists before the first
 * click.
 */
package com.garnorio.tools.tk.floating.widget.archive;

import app.util.ToastManager;
import core.tk.archive.floating.main.aspect.archive.GotoLoginClosure;
import app.aspect.AdManager;
import core.base.tool.user.login.U4399Hooks;

import android.view.View;

import com.dalbera.archive.tk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GotoLoginClickListener implements View.OnClickListener {

    /**
     * Read by onClickBody to get the Context passed to startLogin.
     */
    public final TkFloatingArchiveNoLoginLayout layout;

    public GotoLoginClickListener(TkFloatingArchiveNoLoginLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
            AdManager aspect = AdManager.aspectOf();
            // The order here matches onClickBody's parameters: listener, view, join point.
            Object[] state = {this, v, clickJoinPoint};
            aspect.aroundClick(new GotoLoginClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked or not, leaves onClick unchanged through
            // rethrow.
            throw rethrow(throwable);
        }
    }

    private static JoinPoint.StaticPart joinPoint;


    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("TkFloatingArchiveNoLoginLayout.java", GotoLoginClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garnorio.tools.tk.floating.widget.archive.TkFloatingArchiveNoLoginLayout$1", "android.view.View", "v", "", "void"), 29);
    }


    public static final void onClickBody(GotoLoginClickListener gotoLoginClickListener, View v, JoinPoint joinPoint) throws Throwable {
        ToastManager.getInstance().showToast(R.string.playmods_game_plugin_floating_goto_login);
        U4399Hooks.startLogin(gotoLoginClickListener.layout.getContext());
    }

    // Rethrows checked exceptions from the advice without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
