/*
 * Closure for around advice on launching. When run, it calls GooglePayFragment.dispatchLaunch with
 * the fragment at state[0] and the join point at state[1], and it holds no view.
 */
package app.pay.fragment;

import com.dalbera.plugin.lib.pay.fragment.GooglePayFragment;

public class PayFragmentLaunchJoinPoint extends org.aspectj.runtime.internal.AroundClosure {

    public PayFragmentLaunchJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        GooglePayFragment.dispatchLaunch(
                (GooglePayFragment) this.state[0],
                (org.aspectj.lang.JoinPoint) this.state[1]);
        return null;
    }
}
