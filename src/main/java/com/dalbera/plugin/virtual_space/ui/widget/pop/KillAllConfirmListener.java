/*
 * Runs the kill-all action when the confirm button of the kill-all dialog is pressed.
 * VSMainPopLayout builds it with the same context the dialog was created with. After AdManager's
 * aroundClick advice, onClick_aroundBody0 dismisses that dialog, logs a fixed label, has UIApp's
 * core kill all apps, disables AppConfig and marks ServiceController as not running.
 */
package com.dalbera.plugin.virtual_space.ui.widget.pop;

import app.aspect.AdManager;
import app.util.DialogManager;
import com.sandbox.plugin.space.ui.helper.preference.AppConfig;
import app.virtualspace.log.Logger;
import app.virtualspace.util.ServiceController;

import android.content.Context;
import android.view.View;

import com.dalbera.plugin.virtual_space.ui.app.UIApp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class KillAllConfirmListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    public final VSMainPopLayout layout;
    /**
     * The context the dialog was built with. dismiss needs it, and the later calls use it to reach
     * the service state.
     */
    public final Context context;

    public KillAllConfirmListener(VSMainPopLayout layout, Context context) {
        this.layout = layout;
        this.context = context;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VSMainPopLayout.java", KillAllConfirmListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.plugin.virtual_space.ui.widget.pop.VSMainPopLayout$9", "android.view.View", "v", "", "void"), 133);
    }

    static {
        ajc$preClinit();
    }

    public static final void onClick_aroundBody0(KillAllConfirmListener killAllConfirmListener, View v, JoinPoint joinPoint) {
        // The dialog is dismissed first, so it is already gone while the apps are killed and the
        // service state is turned off.
        DialogManager.getInstance().dismiss(killAllConfirmListener.context);
        Logger.log("工具箱（一键修复）");
        // Passed null as its only argument; the next two steps run after this call returns.
        UIApp.getCore().killAllApps(null);
        AppConfig.setEnabled(false);
        ServiceController.setRunning(killAllConfirmListener.context, false);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            AdManager.aspectOf().aroundClick(new KillAllCall(new Object[]{this, v, Factory.makeJP(ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Always throws; it lets checked throwables leave onClick unwrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
