/*
 * Routes a click on the copy-link button through AdManager's aroundClick. onClick wraps the
 * listener, the View and a fresh JoinPoint in a CopyLinkClickInvoker. When that closure runs,
 * onClickAdvice has the dialog copy the ShareInfo link with its tip to the clipboard, then
 * dismisses it.
 */
package app.share.dialog;

import app.aspect.AdManager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CopyLinkClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPointcut;
    public final ShareDialogBase dialog;

    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("DlgShareBase.java", CopyLinkClickListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.android.dlg.share.DlgShareBase$3", "android.view.View", "v", "", "void"), 73);
    }

    public static final void onClickAdvice(CopyLinkClickListener copyLinkClickListener, View v, JoinPoint thisJoinPoint) {
        copyLinkClickListener.dialog.copyLink();
        copyLinkClickListener.dialog.dismiss();
    }

    public CopyLinkClickListener(ShareDialogBase dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
            AdManager aspect = AdManager.aspectOf();
            Object[] args = {this, v, joinPoint};
            // The copy happens only if aroundClick proceeds through this closure.
            aspect.aroundClick(new CopyLinkClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows any throwable as is; the unchecked cast lets checked ones pass through onClick
     * unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
