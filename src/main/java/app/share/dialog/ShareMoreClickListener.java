/*
 * Routes clicks through AdManager's aroundClick, with ShareMoreClickInvoker as the closure. This
 * covers the share-more button and also the system-share button, since bindSystemShare attaches
 * this listener too. When the closure runs, onClickAdvice calls the dialog's onShareMoreClick,
 * which in ShareDialogBase calls shareToSystem, and then dismisses the dialog.
 */
package app.share.dialog;

import app.aspect.AdManager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareMoreClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPointcut;
    public final ShareDialogBase dialog;

    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("DlgShareBase.java", ShareMoreClickListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.android.dlg.share.DlgShareBase$7", "android.view.View", "v", "", "void"), 146);
    }

    public static final void onClickAdvice(ShareMoreClickListener shareMoreClickListener, View v, JoinPoint thisJoinPoint) {
        shareMoreClickListener.dialog.onShareMoreClick();
        shareMoreClickListener.dialog.dismiss();
    }

    public ShareMoreClickListener(ShareDialogBase dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
            AdManager aspect = AdManager.aspectOf();
            Object[] args = {this, v, joinPoint};
            // The dialog work runs only if aroundClick proceeds through this closure.
            aspect.aroundClick(new ShareMoreClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows the throwable unchanged; the erased cast lets checked throwables escape onClick.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
