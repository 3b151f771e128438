/*
 * Click listener for the home search box that sends each click through AdManager's around advice
 * before opening search. The static join point is built once when the class loads. onClick wraps
 * the listener, view and a fresh join point in a ClickInvocation, and the advice may proceed into
 * onClickBody, which opens search on the fragment.
 */
package app.home.fragment;

import app.aspect.AdManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.view.View;

public class SearchClickListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public SearchClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("HomeFragment.java", SearchClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.android.fragment.main.home.HomeFragment$1", "android.view.View", "view", "", "void"), 91);
    }

    /**
     * Reached only when the advice proceeds; the view and join point are passed in but only the
     * fragment is used.
     */
    public static final void onClickBody(SearchClickListener listener, View view, JoinPoint point) {
        listener.homeFragment.openSearch();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
            AdManager.aspectOf().aroundClick(new ClickInvocation(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrows whatever the advice throws without declaring it
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
