package app.pay.fragment;

import com.dalbera.plugin.lib.pay.fragment.GooglePayFragment;

public class PayFragmentLaunchJoinPoint extends h1.a.c.b.a {

    public PayFragmentLaunchJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Takes only two arguments: the fragment first, then the join point.
        GooglePayFragment.dispatchLaunch(
                (GooglePayFragment) this.a_4[0],
                (h1.a.b.c) this.a_4[1]);
        return null;
    }
}
