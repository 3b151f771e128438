/*
 * Closure for the around-click advice. When run, it calls
 * GooglePayFragment.ActionClickListener.dispatchClick with the listener, view and join point saved
 * in its state array, and ignores its run arguments.
 */
package app.pay.fragment;

import android.view.View;

import com.dalbera.plugin.lib.pay.fragment.GooglePayFragment;

public class PayFragmentActionClickJoinPoint extends org.aspectj.runtime.internal.AroundClosure {

    public PayFragmentActionClickJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        GooglePayFragment.ActionClickListener.dispatchClick(
                (GooglePayFragment.ActionClickListener) this.state[0],
                (View) this.state[1],
                (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
