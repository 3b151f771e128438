/*
 * Closure over a SecondItemClickListener click. Run is reached through proceed; it casts state
 * slots 0, 1 and 2 to listener, View and JoinPoint and calls the listener's aroundBody method.
 */
package app.main.manager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SecondItemClickCall extends AroundClosure {
    public SecondItemClickCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SecondItemClickListener.onSecondItemClick_aroundBody0((SecondItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
