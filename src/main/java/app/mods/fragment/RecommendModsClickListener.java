/*
 * Click listener for the recommend-mods more button that sends each tap through AdManager's
 * around-click advice. The static join-point part is made once at class load. onClick builds a
 * join point from it, wraps the listener, view and join point in a RecommendModsClickInvocation,
 * and hands that to aroundClick. When the advice proceeds, invokeOnClick reloads the fragment.
 */
package app.mods.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aspect.AdManager;

public class RecommendModsClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoint();
    }
    public final RecommendModsFragment fragment;

    public RecommendModsClickListener(RecommendModsFragment recommendModsFragment) {
        this.fragment = recommendModsFragment;
    }

    private static void initJoinPoint() {
        Factory joinPointFactory = new Factory("RecommendModsFragment.java", RecommendModsClickListener.class);
        // Describes a public void onClick(View) execution, which is the signature the advice sees
        // for this click.
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.dalbera.android.fragment.game.mods.RecommendModsFragment$1", "android.view.View", "v", "", "void"), 40);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jp = Factory.makeJP(joinPoint, this, this, view);
            AdManager.aspectOf().aroundClick(new RecommendModsClickInvocation(new Object[]{this, view, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked or not, leaves onClick exactly as thrown.
            throw rethrow(throwable);
        }
    }

    public static final void invokeOnClick(RecommendModsClickListener recommendModsClickListener, View view, JoinPoint jPoint) {
        recommendModsClickListener.fragment.reload();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
