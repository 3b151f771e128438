/*
 * AspectJ around-closure. When the advice proceeds, run ignores its args, casts the captured state
 * to listener, View and JoinPoint, and calls AdClickListener's click body.
 */
package app.main.manager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AdClickCall extends AroundClosure {
    public AdClickCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AdClickListener.onAdClick_aroundBody0((AdClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
