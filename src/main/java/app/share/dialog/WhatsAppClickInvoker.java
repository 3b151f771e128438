package app.share.dialog;

import android.view.View;

import weave.api.JoinPoint;
import weave.runtime.closure.InvocationClosure;

/**
 * Runs the WhatsApp click body for aroundClick. state order {listener, view, joinPoint} must match
 * WhatsAppClickListener.
 */
public class WhatsAppClickInvoker extends InvocationClosure {
    public WhatsAppClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        WhatsAppClickListener.onClickAdvice((WhatsAppClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
