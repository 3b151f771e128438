/*
 * Closure that replays a recommend-mods button click once the around-click advice proceeds.
 */
package app.mods.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecommendModsClickInvocation extends AroundClosure {
    public RecommendModsClickInvocation(Object[] aArgs) {
        super(aArgs);
    }

    @Override
    public Object run(Object[] aArgs) {
        // State order is listener, view, join point, matching the array built in
        // RecommendModsClickListener.onClick.
        RecommendModsClickListener.invokeOnClick((RecommendModsClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
