package app.pay.fragment;

import android.view.View;

import com.dalbera.plugin.lib.pay.fragment.GooglePayFragment;

/**
 * Closure for the around-click advice that calls GooglePayFragment.ItemClickListener.dispatchClick
 * with its saved listener, view and join point. Because run declares Throwable, failures from
 * dispatchClick reach the advice unchanged.
 */
public class PayFragmentItemClickJoinPoint extends org.aspectj.runtime.internal.AroundClosure {

    public PayFragmentItemClickJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        GooglePayFragment.ItemClickListener.dispatchClick(
                (GooglePayFragment.ItemClickListener) this.state[0],
                (View) this.state[1],
                (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
