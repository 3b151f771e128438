package app.pay.dialog;

import android.view.View;

import h1.a.c.c.e_2;

import app.ui.aop.AdManager;

/**
 * Button handler for GooglePaySingleDialog; onClick hands the dispatchClick call to AdManager,
 * wrapped in a join point.
 */
public class GooglePaySingleClickListener implements View.OnClickListener {
    private static h1.a.b.c.b joinPoint;

    public final GooglePaySingleDialog dialog;

    static {
        e_2 factory = new e_2(
                "DlgGooglePaySingle.java", GooglePaySingleClickListener.class);
        joinPoint = factory.H("method-execution",
                factory.E("1", "onClick",
                        "com.dalbera.plugin.lib.pay.dlg.DlgGooglePaySingle$1", "android.view.View", "v", "", "void"), 67);
    }

    public GooglePaySingleClickListener(GooglePaySingleDialog dialog) {
        this.dialog = dialog;
    }

    public static final void dispatchClick(GooglePaySingleClickListener listener,
                                                  View v,
                                                  h1.a.b.c joinPoint) {
        // The dialog is dismissed even when no click listener is set.
        listener.dialog.dismiss();
        if (GooglePaySingleDialog.getClickListener(listener.dialog) != null) {
            GooglePaySingleDialog.getClickListener(listener.dialog).onClick(v);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // 通过切面执行 dispatchClick
            h1.a.b.c point = e_2.w(joinPoint, this, this, v);
            AdManager.getInstance().handleClick(
                    new SingleClickJoinPoint(new Object[]{this, v, point}).e(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown unchanged instead of being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast lets any Throwable escape without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
