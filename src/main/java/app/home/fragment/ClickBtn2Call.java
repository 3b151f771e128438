/*
 * Closure whose run ignores its argument array and calls HomeHeaderFragment.clickBtn2Body with the
 * join point held in state slot 0.
 */
package app.home.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickBtn2Call extends AroundClosure {
    public ClickBtn2Call(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        HomeHeaderFragment.clickBtn2Body((JoinPoint) state[0]);
        return null;
    }
}
