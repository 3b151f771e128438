/*
 * Sends a tap on the VS page's search box through AdManager's click advice before the search
 * starts. onClick makes a JoinPoint from clickJoinPoint and packs this listener, the view and that
 * join point into a SearchClickCall. It then passes the linked closure to aroundClick; when the
 * advice proceeds, openSearch calls the fragment's startSearch. Any Throwable from the advice is
 * rethrown unchanged.
 */
package app.main.manager;

import app.aspect.AdManager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 搜索点击事件监听
 */
public class SearchClickListener implements View.OnClickListener {

    private final VSFragment fragment;

    public SearchClickListener(VSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            AdManager aspect = AdManager.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundClick(new SearchClickCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final static void openSearch(SearchClickListener listener, View view, JoinPoint voidJp) throws NoSuchMethodException {
        listener.fragment.startSearch();
    }

    // 不声明地抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // aspectj 植入
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        // Runs at class load, so clickJoinPoint is set before any onClick passes it to makeJP.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("VSFragment.java", SearchClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.android.fragment.main.VSFragment$1", "android.view.View", "view", "", "void"), 68);
    }
}
