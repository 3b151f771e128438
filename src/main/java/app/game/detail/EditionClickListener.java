/*
 * Click handler for the edition list's footer view. onClick pairs a join point, made from the
 * static part that the static initializer builds once, with this listener and the view, wraps them
 * in an EditionClickInvoker and passes it to AdManager's around advice. When that closure runs,
 * onBottomClick asks the owning fragment for its next page.
 */
package app.game.detail;

import app.aspect.AdManager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// 点击事件
public class EditionClickListener implements View.OnClickListener {

    public final GameDetailEditionFragment fragment;
    public EditionClickListener(GameDetailEditionFragment fragment) {
        this.fragment = fragment;
    }


    private static JoinPoint.StaticPart staticPart;

    static {
        initStaticPart();
    }

    public static final void onBottomClick(EditionClickListener editionClickListener, View view, JoinPoint joinPoint) {
        GameDetailEditionFragment.refreshData(editionClickListener.fragment);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint v = Factory.makeJP(staticPart, this, this, view);
            AdManager.aspectOf().aroundClick(new EditionClickInvoker(new Object[]{this, view, v}).linkClosureAndJoinPoint(69648));
        } catch (Throwable err) {
            throw rethrow(err);
        }
    }

    private static void initStaticPart() {
        Factory factory = new Factory("GameDetailEditionFragment.java", EditionClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalbera.android.fragment.game.detail.GameDetailEditionFragment$1", "android.view.View", "v", "", "void"), 73);
    }

    /**
     * Erasure makes the cast unchecked, so the caught Throwable propagates as is, checked ones
     * included.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
