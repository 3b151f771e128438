/*
 * AspectJ around-closure: run ignores its args, casts its stored state to a
 * ShareImageClickListener, View and JoinPoint, and passes them to
 * ShareImageClickListener.handleClick.
 */
package app.share.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SystemShareClickInvoker extends AroundClosure {
    public SystemShareClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ShareImageClickListener.handleClick((ShareImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
