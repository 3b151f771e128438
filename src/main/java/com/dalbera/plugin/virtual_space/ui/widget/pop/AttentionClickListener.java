/*
 * Handles a tap on the attention entry by passing this listener, the clicked view and an AspectJ
 * join point to AdManager's aroundClick advice, while the actual work stays in the static
 * onClick_aroundBody0. The join point's static part lives in ajc$tjp_0 and is built once when the
 * class loads, so every click reuses it.
 */
package com.dalbera.plugin.virtual_space.ui.widget.pop;

import app.aspect.AdManager;
import com.sandbox.plugin.space.ui.dialog.AttentionDialog;
import app.util.DialogManager;
import app.virtualspace.log.Logger;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Logs the attention action, hides the pop and shows an AttentionDialog through DialogManager,
 * using the layout's context both for building and for showing it.
 */
public class AttentionClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    public final VSMainPopLayout layout;

    public AttentionClickListener(VSMainPopLayout layout) {
        this.layout = layout;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VSMainPopLayout.java", AttentionClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.plugin.virtual_space.ui.widget.pop.VSMainPopLayout$6", "android.view.View", "v", "", "void"), 88);
    }

    static {
        ajc$preClinit();
    }

    /**
     * Static, so it receives the listener as its first argument and reaches the pop layout only
     * through that listener's layout field.
     */
    public static final void onClick_aroundBody0(AttentionClickListener attentionClickListener, View v, JoinPoint joinPoint) {
        Logger.log("工具箱（注意事项）");
        attentionClickListener.layout.setVisibility(View.GONE);
        AttentionDialog attentionDialog = new AttentionDialog(attentionClickListener.layout.getContext());
        attentionDialog.setAutoShow(false);
        DialogManager.getInstance().show(attentionClickListener.layout.getContext(), attentionDialog);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            AdManager.aspectOf().aroundClick(new AttentionCall(new Object[]{this, v, Factory.makeJP(ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Always throws and never returns. The unchecked cast to T lets a checked Throwable from the
     * advice leave onClick, which cannot declare one, and the RuntimeException return type only
     * lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
