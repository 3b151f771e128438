/*
 * AspectJ closure over two captured values, a ManagerFragment and a JoinPoint. When advice
 * proceeds, run passes them to onCollectClick_aroundBody0 and returns null.
 */
package app.main.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReleaseResourcesCall extends AroundClosure {
    public ReleaseResourcesCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ManagerFragment.onCollectClick_aroundBody0((ManagerFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
