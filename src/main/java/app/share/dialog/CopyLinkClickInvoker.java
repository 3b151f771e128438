/*
 * AspectJ around-closure: run ignores its args and passes the stored state (listener, View,
 * JoinPoint) to CopyLinkClickListener.onClickAdvice, returning null.
 */
package app.share.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CopyLinkClickInvoker extends AroundClosure {
    public CopyLinkClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CopyLinkClickListener.onClickAdvice((CopyLinkClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
