/*
 * Handles the negative button of the dialog that OpenCheckExtAppFragment.showUpdateDialog builds.
 * onClick builds a JoinPoint from the static part prepared at class load. It wraps the listener,
 * view and join point in a CancelInstallClickInvoker for AdManager. The body behind the closure
 * logs the choice, dismisses the dialog and then calls fragment.cancel(), which forwards to the
 * presenter.
 */
package app.virtualspace.open.check;

import android.view.View;

import app.aspect.AdManager;
import app.virtualspace.log.Logger;
import app.util.DialogManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Negative button of the update prompt. It dismisses the dialog and cancels the flow, with the
 * click routed through AdManager.
 */
public class CancelInstallListener implements View.OnClickListener {
    
    /**
     * Set once by ajc$preClinit from the static initializer; every JoinPoint made in onClick
     * reuses it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    
    public final OpenCheckExtAppFragment fragment;
    
    static {
        // Must run before any click so that makeJP gets a non-null static part.
        ajc$preClinit();
    }
    
    public CancelInstallListener(OpenCheckExtAppFragment openCheckExtAppFragment) {
        super();
        this.fragment = openCheckExtAppFragment;
    }
    
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            AdManager.aspectOf().aroundClick(new CancelInstallClickInvoker(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from AdManager or the body is rethrown unchanged, including checked
            // ones; sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }
    
    private static void ajc$preClinit() {
        Factory factory = new Factory("VSOpenCheckExtAppFragment.java", CancelInstallListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.plugin.virtual_space.ui.fragment.open.VSOpenCheckExtAppFragment$2", "android.view.View", "v", "", "void"), 138);
    }
    
    public static final void onCancelInstallClick_aroundBody1(CancelInstallListener cancelInstallListener, View view, JoinPoint joinPoint) {
        Logger.log("32位安装提示（暂不安装）");
        // The dialog is found by the fragment's activity, the same key that showUpdateDialog
        // passed to DialogManager.show, so the dismissal happens before the flow is cancelled.
        DialogManager.getInstance().dismiss(OpenCheckExtAppFragment.getActivityForCancel(cancelInstallListener.fragment));
        cancelInstallListener.fragment.cancel();
    }
    
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
