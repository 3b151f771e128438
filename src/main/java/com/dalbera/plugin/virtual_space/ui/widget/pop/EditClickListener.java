/*
 * Handles a tap on the edit entry by handing it to AdManager's aroundClick with a join point built
 * from ajc$tjp_0. onClick_aroundBody0 hides the pop layout first and then calls onEdit on the
 * layout's OnMainPopListener. It reads that private field through VSMainPopLayout's static
 * getMainPopListener.
 */
package com.dalbera.plugin.virtual_space.ui.widget.pop;

import app.aspect.AdManager;
import app.virtualspace.log.Logger;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EditClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    public final VSMainPopLayout layout;

    public EditClickListener(VSMainPopLayout layout) {
        this.layout = layout;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VSMainPopLayout.java", EditClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.plugin.virtual_space.ui.widget.pop.VSMainPopLayout$2", "android.view.View", "v", "", "void"), 54);
    }

    static {
        ajc$preClinit();
    }

    public static final void onClick_aroundBody0(EditClickListener editClickListener, View v, JoinPoint joinPoint) {
        Logger.log("工具箱（编辑列表）");
        editClickListener.layout.setVisibility(View.GONE);
        // If no listener was ever set, a tap only hides the pop and nothing else happens.
        if (VSMainPopLayout.getMainPopListener(editClickListener.layout) != null) {
            VSMainPopLayout.getMainPopListener(editClickListener.layout).onEdit();
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            AdManager.aspectOf().aroundClick(new EditCall(new Object[]{this, v, Factory.makeJP(ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable unchanged, so checked ones from the advice need no wrapping.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
