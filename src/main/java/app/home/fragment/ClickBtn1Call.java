/*
 * Closure whose run ignores its argument array and calls HomeHeaderFragment.clickBtn1Body with the
 * join point held in state slot 0.
 */
package app.home.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickBtn1Call extends AroundClosure {
    public ClickBtn1Call(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        HomeHeaderFragment.clickBtn1Body((JoinPoint) state[0]);
        return null;
    }
}
