/*
 * RetryClickListener.onClick creates this. Run is reached through the advice's proceed; it casts
 * state back to listener, View and JoinPoint and calls retryAd to finish the splash.
 */
package app.ui.initad;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RetryClickCall extends AroundClosure {
    public RetryClickCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RetryClickListener.retryAd((RetryClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
