/*
 * Handles a tap on the native ad dialog's close view by passing it to AdManager's click advice
 * through a NativeAdCloseInvoker closure, whose body only dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import app.aspect.AdManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NativeAdCloseClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart staticPart;
    public final NativeAdDialog dialog;

    public NativeAdCloseClickListener(NativeAdDialog dialog) {
        this.dialog = dialog;
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // The static part is built once per class load, so each tap creates just the dynamic join
        // point.
        Factory factory = new Factory("DlgNativeAd.java", NativeAdCloseClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.android.dlg.DlgNativeAd$1", "android.view.View", "v", "", "void"), 42);
    }

    public static final void onClickBody(NativeAdCloseClickListener listener, View view, JoinPoint joinPoint) {
        listener.dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        try {
            // The listener is this and target; the view is the single argument.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            // Array order must match the indexes NativeAdCloseInvoker.run casts from.
            AdManager.aspectOf().aroundClick(new NativeAdCloseInvoker(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
