/*
 * Closure for ThirdItemClickListener clicks. Run takes listener, View and JoinPoint from state
 * rather than from its args, calls onThirdItemClick_aroundBody0 and returns null.
 */
package app.main.manager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ThirdItemClickCall extends AroundClosure {
    public ThirdItemClickCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ThirdItemClickListener.onThirdItemClick_aroundBody0((ThirdItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
