/*
 * Click listener for AppClearFragment's action button that sends each click through AdManager's
 * around advice. onClick builds a join point from invocationInfo, packs itself, the view and that
 * join point into an AppClearClickInvoker, and passes the linked closure to aroundClick. When the
 * advice proceeds, dispatchStopClick fetches the fragment's presenter through getPresenterOf and
 * calls startClear on it.
 */
package app.ui.settings;

import android.view.View;

import app.aspect.AdManager;
import app.presenter.settings.AppClearPresenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AppClearClickListener implements View.OnClickListener {

    public final AppClearFragment fragment;

    static {
        // Runs once when the class loads, so invocationInfo is set before any click builds a join
        // point from it.
        initJoinPoint();
    }

    public AppClearClickListener(AppClearFragment fragment) {
        this.fragment = fragment;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("AppClearFragment.java", AppClearClickListener.class);
        invocationInfo = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.android.fragment.settings.AppClearFragment$1", "android.view.View", "v", "", "void"), 59);
    }

    public static final void dispatchStopClick(AppClearClickListener listener, View v, JoinPoint jp) {
        ((AppClearPresenter) AppClearFragment.getPresenterOf(listener.fragment)).startClear();
    }

    private static JoinPoint.StaticPart invocationInfo;

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(invocationInfo, this, this, v);
            AdManager adManager = AdManager.aspectOf();
            // The order must match AppClearClickInvoker's state indices: 0 is the listener, 1 the
            // view and 2 the join point.
            Object[] paramObjects = new Object[]{this, v, joinPoint};
            adManager.aroundClick(new AppClearClickInvoker(paramObjects).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            // Any throwable, including one thrown by startClear, leaves onClick unchanged and
            // unwrapped.
            throw rethrow(e);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
