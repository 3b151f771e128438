package app.share.dialog;

import android.view.View;

import weave.api.JoinPoint;
import weave.runtime.closure.InvocationClosure;

/**
 * Closure handed to AdManager.aroundClick to run the Facebook click body. state holds {listener,
 * view, joinPoint} in the order FacebookClickListener builds it.
 */
public class FacebookShareInvoker extends InvocationClosure {
    public FacebookShareInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FacebookClickListener.onClickAdvice((FacebookClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
