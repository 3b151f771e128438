/*
 * Ends the splash screen when the view that InitFragment hands to AdLoaderManager.setRetryListener
 * is tapped, after passing the tap through AdManager's click advice. onClick builds a JoinPoint
 * from the statically prepared clickJoinPoint and wraps this listener, the view and the join point
 * in a RetryClickCall. When the advice proceeds, retryAd calls InitFragment.requestFinish.
 */
package app.ui.initad;

import app.aspect.AdManager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 广告 重试点击监听
 */
public class RetryClickListener implements View.OnClickListener {

    private final InitFragment fragment;

    public RetryClickListener(InitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            AdManager aspect = AdManager.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new RetryClickCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void retryAd(RetryClickListener listener, View v, JoinPoint voidJp) {
        // 结束开屏广告
        InitFragment.requestFinish(listener.fragment);
    }

    // 不声明地抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets any Throwable, checked ones included, leave unchanged. T is
        // inferred as RuntimeException at the call site, so onClick needs no throws clause.
        throw (T) thrown;
    }

    // aspectj 植入
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("InitFragment.java", RetryClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.android.fragment.invate.InitFragment$4", "android.view.View", "v", "", "void"), 242);
    }

}
