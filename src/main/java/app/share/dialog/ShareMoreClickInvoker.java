package app.share.dialog;

import android.view.View;

import weave.api.JoinPoint;
import weave.runtime.closure.InvocationClosure;

/**
 * Runs the share-more click body for aroundClick. state order {listener, view, joinPoint} must
 * match ShareMoreClickListener.
 */
public class ShareMoreClickInvoker extends InvocationClosure {
    public ShareMoreClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ShareMoreClickListener.onClickAdvice((ShareMoreClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
