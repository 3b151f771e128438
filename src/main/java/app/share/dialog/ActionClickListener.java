/*
 * Routes a click on the dialog's action button through AdManager's around advice. onClick builds a
 * JoinPoint from the static part, which is made once at class load. It wraps the listener, View
 * and JoinPoint in an ActionClickInvoker and passes that to aroundClick. When the closure runs,
 * onClickAdvice calls the ShareInfo's actionCallback if one is set, then dismisses the dialog.
 */
package app.share.dialog;

import app.aspect.AdManager;
import app.data.callback.ShareActionCallback;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ActionClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPointcut;
    public final ShareDialogBase dialog;

    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("DlgShareBase.java", ActionClickListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.android.dlg.share.DlgShareBase$6", "android.view.View", "v", "", "void"), 134);
    }

    public static final void onClickAdvice(ActionClickListener actionClickListener, View v, JoinPoint thisJoinPoint) {
        ShareActionCallback callback = actionClickListener.dialog.shareInfo.actionCallback;
        if (callback != null) {
            callback.onAction();
        }
        actionClickListener.dialog.dismiss();
    }

    public ActionClickListener(ShareDialogBase dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
            AdManager aspect = AdManager.aspectOf();
            Object[] args = {this, v, joinPoint};
            // onClickAdvice is reached only through this closure's run, so the action happens only
            // if aroundClick proceeds.
            aspect.aroundClick(new ActionClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws the caught throwable unchanged; the erased generic cast lets checked throwables leave
     * onClick without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
