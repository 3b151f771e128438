/*
 * Click listener for the third button of ApkManagerFragment that sends each click through
 * AdManager's around advice before the fragment acts on it. onClick builds a join point from
 * invocationInfo, packs itself, the view and that join point into an ApkManagerThirdClickInvoker,
 * and hands the linked closure to aroundClick. When the advice proceeds, the invoker calls
 * dispatchClick, which calls onThirdActionClick on the fragment.
 */
package app.ui.settings;

import android.view.View;

import app.aspect.AdManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ApkManagerThirdClickListener implements View.OnClickListener {

    public final ApkManagerFragment fragment;

    static {
        // Runs once when the class loads, so invocationInfo is set before any instance can receive
        // a click.
        initJoinPoint();
    }

    public ApkManagerThirdClickListener(ApkManagerFragment fragment) {
        this.fragment = fragment;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("ApkManagerFragment.java", ApkManagerThirdClickListener.class);
        invocationInfo = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.android.fragment.settings.ApkManagerFragment$3", "android.view.View", "v", "", "void"), 40);
    }

    public static final void dispatchClick(ApkManagerThirdClickListener listener, View v, JoinPoint jp) {
        listener.fragment.onThirdActionClick();
    }

    private static JoinPoint.StaticPart invocationInfo;

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(invocationInfo, this, this, v);
            AdManager adManager = AdManager.aspectOf();
            // The order must match the invoker's state indices: 0 is the listener, 1 the view and
            // 2 the join point.
            Object[] paramObjects = new Object[]{this, v, joinPoint};
            adManager.aroundClick(new ApkManagerThirdClickInvoker(paramObjects).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            // Any throwable from the advice leaves onClick unchanged and unwrapped, although
            // onClick declares none.
            throw rethrow(e);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
