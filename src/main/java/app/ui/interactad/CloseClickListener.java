/*
 * Close button handler for the interactive ad page. onClick wraps the tap in an InteractClickCall
 * with this listener, the view and a JoinPoint built from clickJoinPoint, and passes it to
 * AdManager's aroundClick. When the advice proceeds, logAndClose logs a debug line, then calls the
 * fragment's onBackPressed and finishes the fragment only if that returns false.
 */
package app.ui.interactad;

import app.aspect.AdManager;
import app.log.AppLog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 关闭按钮点击监听
 */
public class CloseClickListener implements View.OnClickListener {

    private final InteractAdWebViewFragment fragment;

    public CloseClickListener(InteractAdWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            AdManager aspect = AdManager.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new InteractClickCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void logAndClose(CloseClickListener listener, View v, JoinPoint voidJp) {
        AppLog.debug("jdoe", "关闭互动广告");
        // The page goes back in its history if it has one; else the close button closes it.
        if (!listener.fragment.onBackPressed()) {
            listener.fragment.finishFragment();
        }
    }

    // 不声明地抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the caught Throwable is rethrown unchanged, even
        // if checked, without onClick declaring it.
        throw (T) thrown;
    }

    // aspectj 植入
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("InteractAdWebViewFragment.java", CloseClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.android.fragment.interactad.InteractAdWebViewFragment$1", "android.view.View", "v", "", "void"), 40);
    }
}
