package app.share.dialog;

import android.view.View;

import weave.api.JoinPoint;
import weave.runtime.closure.InvocationClosure;

/**
 * Runs ShareImageClickListener.handleClick for aroundClick. state must hold {listener, view,
 * joinPoint} in that order.
 */
public class SystemShareClickInvoker extends InvocationClosure {
    public SystemShareClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ShareImageClickListener.handleClick((ShareImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
