/*
 * Passes a tap on the first goods image of the food dialog to the click aspect, which may proceed
 * into onGoodsClicked through FirstGoodsInvoker. The join point's static part is built once when
 * the class loads, before any click can arrive.
 */
package app.tk.floating;

import android.view.View;

import app.aspect.AdManager;

import com.dalbera.archive.tk.bean.encyclopedias.TkGoodsBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FirstGoodsClickListener implements View.OnClickListener {
    public final TkFoodsDetailDialog dialog;
    public final TkGoodsBean bean;

    public FirstGoodsClickListener(TkFoodsDetailDialog dialog, TkGoodsBean bean) {
        this.dialog = dialog;
        this.bean = bean;
    }

    // Routes the click through the click aspect.
    @Override
    public void onClick(View v) {
        try {
            AdManager.aspectOf().aroundClick(new app.tk.floating.FirstGoodsInvoker(new Object[]{this, v, Factory.makeJP(joinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws any Throwable unchecked: T is erased, so checked exceptions from the aspect can leave
     * onClick without being declared. It never returns; the return type only lets callers write
     * throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final void onGoodsClicked(FirstGoodsClickListener clazz, View v, JoinPoint pjp) {
        // Reads the dialog's listener at click time, so a listener set after the dialog is shown
        // still counts; with none set, the tap does nothing.
        if (TkFoodsDetailDialog.getListener(clazz.dialog) != null) TkFoodsDetailDialog.getListener(clazz.dialog).onGoodsClick(clazz.bean);
    }

    private static JoinPoint.StaticPart joinPoint;

    static {
        initTracing();
    }

    private static void initTracing() {
        Factory factory;
        joinPoint = (factory = new Factory("DlgVSTkFloatingFoodsDetail.java", FirstGoodsClickListener.class))
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.dalbera.archive.tk.dialog.vs.DlgVSTkFloatingFoodsDetail$2",
                                "android.view.View", "v", "", "void"), 60);
    }
}
