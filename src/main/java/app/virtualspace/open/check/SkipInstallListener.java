/*
 * Handles the negative button of the forced prompt that OpenCheckExtAppFragment.showInstallDialog
 * builds. onClick makes a JoinPoint from a static part prepared at class load. It wraps the
 * listener, view and join point in a SkipInstallClickInvoker and hands that to AdManager. The body
 * behind the closure logs the choice, dismisses the dialog by the fragment's activity and then
 * cancels the open through the fragment's presenter.
 */
package app.virtualspace.open.check;

import android.view.View;

import app.aspect.AdManager;
import app.virtualspace.log.Logger;
import app.util.DialogManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 暂不安装 32 位
 */
public class SkipInstallListener implements View.OnClickListener {
    
    /**
     * Set once by ajc$preClinit in the static initializer and reused for every click's JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    
    public final OpenCheckExtAppFragment fragment;
    
    static {
        // Runs when the class loads, so makeJP never sees a null static part.
        ajc$preClinit();
    }
    
    public SkipInstallListener(OpenCheckExtAppFragment openCheckExtAppFragment) {
        super();
        this.fragment = openCheckExtAppFragment;
    }
    
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            // The click goes through AdManager, which calls onSkipInstallClick_aroundBody1
            // by way of the closure.
            AdManager.aspectOf().aroundClick(new SkipInstallClickInvoker(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow never returns, so any Throwable leaves onClick unchanged, checked ones
            // included.
            throw sneakyThrow(throwable);
        }
    }
    
    private static void ajc$preClinit() {
        Factory factory = new Factory("VSOpenCheckExtAppFragment.java", SkipInstallListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.plugin.virtual_space.ui.fragment.open.VSOpenCheckExtAppFragment$4", "android.view.View", "v", "", "void"), 166);
    }
    
    public static final void onSkipInstallClick_aroundBody1(SkipInstallListener skipInstallListener, View view, JoinPoint joinPoint) {
        Logger.log("32位安装提示（暂不安装）");
        // Uses the same activity that showInstallDialog passed to DialogManager.show, and the
        // dismissal happens before cancel.
        DialogManager.getInstance().dismiss(OpenCheckExtAppFragment.getActivityForSkip(skipInstallListener.fragment));
        skipInstallListener.fragment.cancel();
    }
    
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
