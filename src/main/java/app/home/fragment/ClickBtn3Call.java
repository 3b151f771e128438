/*
 * Closure whose run ignores its argument array and calls HomeHeaderFragment.clickBtn3Body with the
 * join point held in state slot 0, returning null.
 */
package app.home.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickBtn3Call extends AroundClosure {
    public ClickBtn3Call(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        HomeHeaderFragment.clickBtn3Body((JoinPoint) state[0]);
        return null;
    }
  
}
