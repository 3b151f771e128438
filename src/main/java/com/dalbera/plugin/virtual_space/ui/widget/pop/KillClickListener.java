/*
 * Handles a tap on the kill entry. Through AdManager's aroundClick, with a join point from
 * ajc$tjp_0, onClick_aroundBody0 hides the pop and asks the layout to show its kill-all confirm
 * dialog. Nothing is killed here; that waits for KillAllConfirmListener on the dialog's confirm
 * button.
 */
package com.dalbera.plugin.virtual_space.ui.widget.pop;

import app.aspect.AdManager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class KillClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    public final VSMainPopLayout layout;

    public KillClickListener(VSMainPopLayout layout) {
        this.layout = layout;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VSMainPopLayout.java", KillClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.plugin.virtual_space.ui.widget.pop.VSMainPopLayout$8", "android.view.View", "v", "", "void"), 108);
    }

    static {
        ajc$preClinit();
    }

    public static final void onClick_aroundBody0(KillClickListener killClickListener, View v, JoinPoint joinPoint) {
        killClickListener.layout.setVisibility(View.GONE);
        VSMainPopLayout vSMainPopLayout = killClickListener.layout;
        // The dialog is private to the layout, so it is reached through the static
        // invokeKillAllDialog. Passing the layout's own context means the confirm listener later
        // dismisses the dialog with the same context DialogManager showed it with.
        VSMainPopLayout.invokeKillAllDialog(vSMainPopLayout, vSMainPopLayout.getContext());
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            AdManager.aspectOf().aroundClick(new KillCall(new Object[]{this, v, Factory.makeJP(ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Always throws; the generic cast passes checked throwables through onClick.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
