/*
 * Handles a tap on the main ad dialog by passing it to AdManager's click advice through an
 * AdClickInvoker closure. Its body opens the ad's target, records the open statistic through
 * MainAdDialog.P and then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import app.aspect.AdManager;
import com.dalbera.android.bean.ad.AdBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MainAdClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart staticPart;
    public final MainAdDialog dialog;

    public MainAdClickListener(MainAdDialog dialog) {
        this.dialog = dialog;
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Built once per class load; each tap only adds the dynamic join point.
        Factory factory = new Factory("DlgMainAd.java", MainAdClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.android.dlg.DlgMainAd$1", "android.view.View", "v", "", "void"), 45);
    }

    public static final void onClickBody(MainAdClickListener listener, View view, JoinPoint joinPoint) throws Throwable {
        // If opening the target throws, neither the statistic nor the dismiss runs.
        AdBean.checkAndGoto(MainAdDialog.getHostContext(listener.dialog), MainAdDialog.getAd(listener.dialog));
        MainAdDialog.P();
        listener.dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            // The array order must match the indexes AdClickInvoker.run casts from.
            AdManager.aspectOf().aroundClick(new AdClickInvoker(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the body or the advice leave onClick unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
