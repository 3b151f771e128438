/*
 * Passes a tap on the goods dialog's close button to the click aspect, which may proceed into
 * dismissOnClick through GoodsCloseInvoker and close the dialog. The static join point part is set
 * once when the class loads, before onClick can use it.
 */
package app.tk.floating;

import android.view.View;

import app.aspect.AdManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GoodsCloseClickListener implements View.OnClickListener {
    public final TkGoodsDetailDialog dialog;

    public GoodsCloseClickListener(TkGoodsDetailDialog dialog) {
        this.dialog = dialog;
    }

    // Routes the click through the click aspect.
    @Override
    public void onClick(View v) {
        try {
            // The array order (listener, then view, then join point) must match the indices
            // GoodsCloseInvoker reads.
            AdManager.aspectOf().aroundClick(new app.tk.floating.GoodsCloseInvoker(new Object[]{this, v, Factory.makeJP(joinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows as is; erasure of T lets checked exceptions escape onClick without a throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final void dismissOnClick(GoodsCloseClickListener clazz, View v, JoinPoint pjp) {
        clazz.dialog.dismiss();
    }

    private static JoinPoint.StaticPart joinPoint;

    static {
        initTracing();
    }

    private static void initTracing() {
        Factory factory;
        joinPoint = (factory = new Factory("DlgVSTkFloatingGoodsDetail.java", GoodsCloseClickListener.class))
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.dalbera.archive.tk.dialog.vs.DlgVSTkFloatingGoodsDetail$1",
                                "android.view.View", "v", "", "void"), 34);
    }
}
