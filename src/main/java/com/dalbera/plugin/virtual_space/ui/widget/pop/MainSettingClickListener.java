/*
 * Handles a tap on the main setting entry. onClick sends this listener, the view and a join point
 * from ajc$tjp_0 to AdManager's aroundClick. onClick_aroundBody0 hides the pop layout and shows
 * MainSettingLauncher on the layout's context, with null as the second argument and no log line.
 */
package com.dalbera.plugin.virtual_space.ui.widget.pop;

import app.aspect.AdManager;
import app.core.plugin.module.ui.utils.settings.MainSettingLauncher;

import android.app.Activity;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MainSettingClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    public final VSMainPopLayout layout;

    public MainSettingClickListener(VSMainPopLayout layout) {
        this.layout = layout;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VSMainPopLayout.java", MainSettingClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.plugin.virtual_space.ui.widget.pop.VSMainPopLayout$4", "android.view.View", "v", "", "void"), 72);
    }

    static {
        ajc$preClinit();
    }

    public static final void onClick_aroundBody0(MainSettingClickListener mainSettingClickListener, View v, JoinPoint joinPoint) {
        mainSettingClickListener.layout.setVisibility(View.GONE);
        // Requires the layout to sit in an Activity; otherwise this cast throws ClassCastException
        // once the pop is already hidden.
        new MainSettingLauncher().show((Activity) mainSettingClickListener.layout.getContext(), null);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            AdManager.aspectOf().aroundClick(new MainSettingCall(new Object[]{this, v, Factory.makeJP(ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Always throws; it lets a checked Throwable from the advice escape onClick.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
