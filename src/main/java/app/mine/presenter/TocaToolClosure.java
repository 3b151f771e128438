package app.mine.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * run ignores args and unpacks state in the order presenter, join point. Returns null.
 */
public class TocaToolClosure extends AroundClosure {
    public TocaToolClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        MinePagePresenter.invokeMainActivity((MinePagePresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
