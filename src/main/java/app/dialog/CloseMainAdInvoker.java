/*
 * Closure that MainAdDialog.N hands to StatisticAspect; running it calls closeMainAdBody with the
 * join point stored as its only state.
 */
package app.dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven body of MainAdDialog.N.
public class CloseMainAdInvoker extends AroundClosure {

    public CloseMainAdInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MainAdDialog.closeMainAdBody((JoinPoint) state[0]);
        return null;
    }

}
