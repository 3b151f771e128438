package app.share.dialog;

import android.view.View;

import weave.api.JoinPoint;
import weave.runtime.closure.InvocationClosure;

/**
 * Runs the action click body for aroundClick. state order {listener, view, joinPoint} must match
 * ActionClickListener.
 */
public class ActionClickInvoker extends InvocationClosure {
    public ActionClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ActionClickListener.onClickAdvice((ActionClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
