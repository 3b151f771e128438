/*
 * Set on the pop layout itself, so a tap on the layout anywhere outside entries that have their
 * own listeners only hides it. As with the other entries, the tap goes to AdManager's aroundClick
 * with a join point from ajc$tjp_0, and onClick_aroundBody0 sets the layout to GONE.
 */
package com.dalbera.plugin.virtual_space.ui.widget.pop;

import app.aspect.AdManager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HideClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    public final VSMainPopLayout layout;

    public HideClickListener(VSMainPopLayout layout) {
        this.layout = layout;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VSMainPopLayout.java", HideClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.plugin.virtual_space.ui.widget.pop.VSMainPopLayout$1", "android.view.View", "v", "", "void"), 48);
    }

    static {
        ajc$preClinit();
    }

    public static final void onClick_aroundBody0(HideClickListener hideClickListener, View v, JoinPoint joinPoint) {
        hideClickListener.layout.setVisibility(View.GONE);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            AdManager.aspectOf().aroundClick(new HideCall(new Object[]{this, v, Factory.makeJP(ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Always throws; checked throwables from the advice pass through unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
