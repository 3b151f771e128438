/*
 * Handles a tap on the plugin check entry. onClick passes this listener, the view and a join point
 * from ajc$tjp_0 to AdManager's aroundClick. onClick_aroundBody0 logs a fixed label, hides the pop
 * layout and starts PluginCheck with the layout's context and false.
 */
package com.dalbera.plugin.virtual_space.ui.widget.pop;

import app.aspect.AdManager;
import app.view.action.PluginCheck;
import app.virtualspace.log.Logger;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EnvClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    public final VSMainPopLayout layout;

    public EnvClickListener(VSMainPopLayout layout) {
        this.layout = layout;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VSMainPopLayout.java", EnvClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.plugin.virtual_space.ui.widget.pop.VSMainPopLayout$7", "android.view.View", "v", "", "void"), 99);
    }

    static {
        ajc$preClinit();
    }

    public static final void onClick_aroundBody0(EnvClickListener envClickListener, View v, JoinPoint joinPoint) {
        Logger.log("工具箱（插件检测）");
        // The pop is set to GONE before the check starts, so it is already hidden by the time the
        // check runs.
        envClickListener.layout.setVisibility(View.GONE);
        PluginCheck.startPluginCheck(envClickListener.layout.getContext(), false);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            AdManager.aspectOf().aroundClick(new EnvCall(new Object[]{this, v, Factory.makeJP(ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Always throws; the cast to T lets checked throwables pass through onClick undeclared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
