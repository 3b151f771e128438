/*
 * AspectJ around-closure: run ignores its args and passes the stored state (listener, View,
 * JoinPoint) to ShareMoreClickListener.onClickAdvice, returning null.
 */
package app.share.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareMoreClickInvoker extends AroundClosure {
    public ShareMoreClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ShareMoreClickListener.onClickAdvice((ShareMoreClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
