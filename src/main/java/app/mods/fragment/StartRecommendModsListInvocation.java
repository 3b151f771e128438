/*
 * Closure that launches the recommended-mods list when the login check lets the call proceed.
 */
package app.mods.fragment;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartRecommendModsListInvocation extends AroundClosure {

    public StartRecommendModsListInvocation(Object[] aArgs) {
        super(aArgs);
    }

    @Override
    public Object run(Object[] aArgs) {
        // State order is context, package name, join point, as packed by
        // RecommendModsListFragment.ba.
        RecommendModsListFragment.showRequestModsSuccess((Context) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
