/*
 * Closure that InterstitialAdManager runs when it proceeds with Q9: it unpacks the fragment and
 * join point and calls onShowAdInvoked.
 */
package app.ui.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AppClearShowAdInvoker extends AroundClosure {

    public AppClearShowAdInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        AppClearFragment.onShowAdInvoked((AppClearFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
