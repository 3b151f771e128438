/*
 * AspectJ around-closure: run ignores its args and passes the stored state (listener, View,
 * JoinPoint) to TwitterClickListener.onClickAdvice, returning null.
 */
package app.share.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TwitterClickInvoker extends AroundClosure {
    public TwitterClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        TwitterClickListener.onClickAdvice((TwitterClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
