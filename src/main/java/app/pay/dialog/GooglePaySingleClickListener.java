/*
 * Routes a click on the single-button dialog through AdManager's around-click advice. onClick
 * packs this listener, the view and a new join point into a SingleClickJoinPoint. When the advice
 * runs that closure, dispatchClick dismisses the dialog and then forwards the click to the
 * dialog's own listener, if one is set. Any Throwable from the advice is rethrown unchanged.
 */
package app.pay.dialog;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import app.aspect.AdManager;

public class GooglePaySingleClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint;

    public final GooglePaySingleDialog dialog;

    static {
        Factory factory = new Factory(
                "DlgGooglePaySingle.java", GooglePaySingleClickListener.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.dalbera.plugin.lib.pay.dlg.DlgGooglePaySingle$1", "android.view.View", "v", "", "void"), 67);
    }

    public GooglePaySingleClickListener(GooglePaySingleDialog dialog) {
        this.dialog = dialog;
    }

    public static final void dispatchClick(GooglePaySingleClickListener listener,
                                                  View v,
                                                  org.aspectj.lang.JoinPoint joinPoint) {
        // Dismissal comes first, so the dialog closes even when no listener was set.
        listener.dialog.dismiss();
        if (GooglePaySingleDialog.getClickListener(listener.dialog) != null) {
            GooglePaySingleDialog.getClickListener(listener.dialog).onClick(v);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // 通过切面执行 dispatchClick
            org.aspectj.lang.JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            AdManager.aspectOf().aroundClick(
                    new SingleClickJoinPoint(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Erasure makes the cast unchecked, so any Throwable, checked or not, passes out of onClick
     * unchanged. The return value is never produced.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
