/*
 * AspectJ closure for FourthItemClickListener. Proceed calls run, which reads listener, View and
 * JoinPoint from state slots 0 to 2 and invokes the listener's aroundBody method.
 */
package app.main.manager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FourthItemClickCall extends AroundClosure {
    public FourthItemClickCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        FourthItemClickListener.onFourthItemClick_aroundBody0((FourthItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
