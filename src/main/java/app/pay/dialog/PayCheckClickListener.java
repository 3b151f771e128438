package app.pay.dialog;

import android.view.View;

import app.pay.fragment.PayFeedbackFragment;

import h1.a.c.c.e_2;

import app.ui.aop.AdManager;

/**
 * Feedback-button handler for PayCheckDialog; onClick hands dispatchClick to AdManager, wrapped in
 * a join point.
 */
public class PayCheckClickListener implements View.OnClickListener {
    private static h1.a.b.c.b joinPoint;

    public final PayCheckDialog dialog;

    static {
        e_2 factory = new e_2(
                "DlgPayCheck.java", PayCheckClickListener.class);
        joinPoint = factory.H("method-execution",
                factory.E("1", "onClick",
                        "com.dalbera.plugin.lib.pay.dlg.DlgPayCheck$1", "android.view.View", "v", "", "void"), 27);
    }

    public PayCheckClickListener(PayCheckDialog dialog) {
        this.dialog = dialog;
    }

    public static final void dispatchClick(PayCheckClickListener listener,
                                           View v,
                                           h1.a.b.c joinPoint) {
        // Launches with the dialog's context; the dialog itself is not dismissed.
        PayFeedbackFragment.launch(PayCheckDialog.getContext(listener.dialog));
    }

    @Override
    public void onClick(View v) {
        try {
            // 通过切面执行 dispatchClick
            h1.a.b.c point = e_2.w(joinPoint, this, this, v);
            AdManager.getInstance().handleClick(
                    new PayCheckClickJoinPoint(new Object[]{this, v, point}).e(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, propagates unchanged.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
