/*
 * Click handler for the positive button of the forced prompt that
 * OpenCheckExtAppFragment.showInstallDialog builds. onClick builds a JoinPoint from a static part
 * that the class initializer prepares. It packs the listener, view and join point into an
 * AcceptInstallClickInvoker and hands that to AdManager. The body behind the closure only sets the
 * fragment's installConfirmed flag, so the check runs again through handleResumeCheck on the next
 * onResume.
 */
package app.virtualspace.open.check;

import android.view.View;

import app.aspect.AdManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 标记已确认安装，返回界面时重新检测
 */
public class AcceptInstallListener implements View.OnClickListener {
    
    /**
     * Built once by ajc$preClinit and shared by every click's JoinPoint, so it must be set before
     * the first onClick.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    
    public final OpenCheckExtAppFragment fragment;
    
    static {
        // Runs when the class loads, which guarantees ajc$tjp_0 is non-null before any instance
        // exists.
        ajc$preClinit();
    }
    
    public AcceptInstallListener(OpenCheckExtAppFragment openCheckExtAppFragment) {
        super();
        this.fragment = openCheckExtAppFragment;
    }
    
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            // The click goes through AdManager, which calls
            // onAcceptInstallClick_aroundBody1 by way of the closure.
            AdManager.aspectOf().aroundClick(new AcceptInstallClickInvoker(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally; the throw only makes the branch end, and the
            // original Throwable, checked or not, propagates unwrapped.
            throw sneakyThrow(throwable);
        }
    }
    
    private static void ajc$preClinit() {
        Factory factory = new Factory("VSOpenCheckExtAppFragment.java", AcceptInstallListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.plugin.virtual_space.ui.fragment.open.VSOpenCheckExtAppFragment$5", "android.view.View", "v", "", "void"), 179);
    }
    
    /**
     * Does not recheck by itself: with installConfirmed true and hasFailed false, the next resume
     * calls checkInstallState, which clears the flag again.
     */
    public static final void onAcceptInstallClick_aroundBody1(AcceptInstallListener acceptInstallListener, View view, JoinPoint joinPoint) {
        OpenCheckExtAppFragment.setInstallConfirmed(acceptInstallListener.fragment, true);
    }
    
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
