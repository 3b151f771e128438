/*
 * Routes a click on the payment check dialog's feedback view through AdManager's around-click
 * advice. The actual work, in dispatchClick, opens the payment feedback page using the dialog's
 * context. onClick packs itself, the view and a new join point into a PayCheckClickJoinPoint. Any
 * Throwable from the advice is rethrown unchecked.
 */
package app.pay.dialog;

import android.view.View;

import app.pay.fragment.PayFeedbackFragment;

import org.aspectj.runtime.reflect.Factory;

import app.aspect.AdManager;

public class PayCheckClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint;

    public final PayCheckDialog dialog;

    static {
        Factory factory = new Factory(
                "DlgPayCheck.java", PayCheckClickListener.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.dalbera.plugin.lib.pay.dlg.DlgPayCheck$1", "android.view.View", "v", "", "void"), 27);
    }

    public PayCheckClickListener(PayCheckDialog dialog) {
        this.dialog = dialog;
    }

    public static final void dispatchClick(PayCheckClickListener listener,
                                           View v,
                                           org.aspectj.lang.JoinPoint joinPoint) {
        // Unlike GooglePaySingleClickListener, this handler leaves the dialog itself untouched.
        PayFeedbackFragment.launch(PayCheckDialog.getContext(listener.dialog));
    }

    @Override
    public void onClick(View v) {
        try {
            // 通过切面执行 dispatchClick
            org.aspectj.lang.JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            AdManager.aspectOf().aroundClick(
                    new PayCheckClickJoinPoint(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Generic erasure lets checked Throwables leave onClick without being declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
