/*
 * Handles a tap on the help entry by passing this listener, the view and a join point from
 * ajc$tjp_0 to AdManager's aroundClick. onClick_aroundBody0 logs a fixed label, hides the pop
 * layout and opens the helper screen through HelperLauncher with the layout's context.
 */
package com.dalbera.plugin.virtual_space.ui.widget.pop;

import app.aspect.AdManager;
import app.core.plugin.module.ui.utils.settings.HelperLauncher;
import app.virtualspace.log.Logger;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HelperClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    public final VSMainPopLayout layout;

    public HelperClickListener(VSMainPopLayout layout) {
        this.layout = layout;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VSMainPopLayout.java", HelperClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.plugin.virtual_space.ui.widget.pop.VSMainPopLayout$3", "android.view.View", "v", "", "void"), 64);
    }

    static {
        ajc$preClinit();
    }

    public static final void onClick_aroundBody0(HelperClickListener helperClickListener, View v, JoinPoint joinPoint) {
        Logger.log("工具箱（帮助&反馈）");
        // The pop is hidden before the helper opens, so it is not left showing behind it.
        helperClickListener.layout.setVisibility(View.GONE);
        HelperLauncher.openHelper(helperClickListener.layout.getContext());
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            AdManager.aspectOf().aroundClick(new MethodCall(new Object[]{this, v, Factory.makeJP(ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Always throws. The generic cast lets a checked Throwable leave onClick, which cannot declare
     * one.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
