package app.share.dialog;

import app.aspect.AdManager;
import app.data.callback.ShareActionCallback;

import android.view.View;

import weave.api.JoinPoint;
import weave.runtime.factory.JoinPointFactory;

/**
 * Extra-action button. It is bound even when hidden, so the callback may be null here.
 */
public class ActionClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPointcut;
    public final ShareDialogBase dialog;

    static {
        initPointcut();
    }

    private static void initPointcut() {
        JoinPointFactory factory = new JoinPointFactory("DlgShareBase.java", ActionClickListener.class);
        clickPointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.dalbera.android.dlg.share.DlgShareBase$6", "android.view.View", "v", "", "void"), 134);
    }

    /**
     * A null callback only dismisses the dialog.
     */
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
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(clickPointcut, this, this, v);
            AdManager aspect = AdManager.getInstance();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new ActionClickInvoker(args).link(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
