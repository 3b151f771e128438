/*
 * Wraps a pending MainAdClickListener tap so AdManager's click advice can run it later through
 * proceed.
 */
package app.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven onClick body of MainAdClickListener.
public class AdClickInvoker extends AroundClosure {

    public AdClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The run arguments are unused; state keeps the constructor array, ordered listener, view,
        // join point.
        MainAdClickListener.onClickBody((MainAdClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
