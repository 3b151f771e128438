/*
 * Closure that calls RequestModsSucFragment.notifyRequestSuccess when the interstitial ad manager
 * proceeds.
 */
package app.mods.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RequestModsSucInvocation extends AroundClosure {

    public RequestModsSucInvocation(Object[] aArgs) {
        super(aArgs);
    }

    @Override
    public Object run(Object[] aArgs) {
        // State holds the fragment and then the join point, the order in which ba packs them.
        RequestModsSucFragment.notifyRequestSuccess((RequestModsSucFragment)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
