/*
 * Handles taps on the discover search bar by routing them through an around-click advice before
 * search opens. A static join-point part is built once when the class loads. Each onClick makes a
 * join point from it, packs the listener, view and join point into a SearchInputClickInvocation
 * closure, and passes that to AdManager.aroundClick. When the advice proceeds, the closure calls
 * invokeOnClick, which opens search on the fragment.
 */
package app.discover.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aspect.AdManager;

//点击searchlayout触发事件
public class SearchInputClickListener implements View.OnClickListener {

    /**
     * Kept so the static invokeOnClick can reach the fragment that owns the search bar.
     */
    public final DiscoverNewFragment fragment;

    public SearchInputClickListener(DiscoverNewFragment fragment) {
        this.fragment = fragment;
    }

    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory joinPointFactory = new Factory("GameDiscoverPagerFragment.java", SearchInputClickListener.class);
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.dalbera.android.fragment.game.discover.GameDiscoverPagerFragment$1", "android.view.View", "view", "", "void"), 36);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jp = Factory.makeJP(joinPoint, this, this, view);
            AdManager.aspectOf().aroundClick(new SearchInputClickInvocation(new Object[] {this, view, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void invokeOnClick(SearchInputClickListener searchInputClickListener, View view, JoinPoint jPoint) {
        searchInputClickListener.fragment.openSearch();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
