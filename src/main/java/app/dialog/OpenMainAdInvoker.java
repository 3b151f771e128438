/*
 * Closure that MainAdDialog.P hands to StatisticAspect; running it calls openMainAdBody with the
 * stored join point.
 */
package app.dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven body of MainAdDialog.P.
public class OpenMainAdInvoker extends AroundClosure {

    public OpenMainAdInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MainAdDialog.openMainAdBody((JoinPoint) state[0]);


        return null;

    }

}
