/*
 * Closure whose run ignores its argument array and calls HomeHeaderFragment.clickBtn0Body with the
 * join point held in state slot 0.
 */
package app.home.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickBtn0Call extends AroundClosure {
    public ClickBtn0Call(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        HomeHeaderFragment.clickBtn0Body((JoinPoint) state[0]);
        return null;
    }
}
