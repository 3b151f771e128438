/*
 * Opens the settings screen when the theme row is clicked, using the fragment's host activity,
 * after AdManager's around advice proceeds. The static part is created at class load. Each onClick
 * creates a join point, packs it with the listener and view into a closure, and hands it to
 * aroundClick.
 */
package app.main.manager;

import android.view.View;

import app.core.main.utils.navigation.SettingsNavigator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aspect.AdManager;

public class ShowDialogClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart staticPart;

    private final ManagerFragment fragment;

    static {
        preClinit();
    }

    public ShowDialogClickListener(ManagerFragment fragment) {
        this.fragment = fragment;
    }

    private static void preClinit() {
        Factory factory = new Factory("ManagerFragment.java", ShowDialogClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.android.fragment.main.ManagerFragment$2", "android.view.View", "v",
                "", "void"), 94);
    }

    public static final void onShowDialogClick_aroundBody0(ShowDialogClickListener listener, View view, JoinPoint joinPoint) {
        // The activity is read from the fragment at click time, so it is whatever activity field
        // the fragment holds then.
        SettingsNavigator.openSettings(ManagerFragment.getHostActivity(listener.fragment));
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
            AdManager adManager = AdManager.aspectOf();
            Object[] args = {this, view, joinPoint};
            // If the advice never calls proceed, the settings screen is not opened.
            adManager.aroundClick(new ShowDialogClickCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the advice's exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
