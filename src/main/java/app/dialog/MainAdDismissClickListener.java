/*
 * Handles a tap on the main ad dialog's close view by passing it to AdManager's click advice
 * through a MainAdDismissInvoker closure. Its body dismisses the dialog and then records the close
 * statistic through MainAdDialog.N.
 */
package app.dialog;

import android.view.View;

import app.aspect.AdManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MainAdDismissClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart staticPart;
    public final MainAdDialog dialog;

    public MainAdDismissClickListener(MainAdDialog dialog) {
        this.dialog = dialog;
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Built once per class load; each tap only creates the dynamic join point.
        Factory factory = new Factory("DlgMainAd.java", MainAdDismissClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.android.dlg.DlgMainAd$2", "android.view.View", "v", "", "void"), 53);
    }

    public static final void onClickBody(MainAdDismissClickListener listener, View view, JoinPoint joinPoint) throws Throwable {
        // The dialog is dismissed first, so a failure in N still leaves it closed.
        listener.dialog.dismiss();
        MainAdDialog.N();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            AdManager.aspectOf().aroundClick(new MainAdDismissInvoker(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from N or the advice leave onClick unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
