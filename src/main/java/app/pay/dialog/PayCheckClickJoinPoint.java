/*
 * Closure handed to the around-click advice. When run, it ignores its arguments and calls
 * PayCheckClickListener.dispatchClick with the listener, view and join point stored at
 * construction.
 */
package app.pay.dialog;

import android.view.View;

public class PayCheckClickJoinPoint extends org.aspectj.runtime.internal.AroundClosure {

    public PayCheckClickJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PayCheckClickListener.dispatchClick(
                (PayCheckClickListener) this.state[0],
                (View) this.state[1],
                (org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}
