/*
 * An AspectJ closure whose state holds the listener, the view and the join point, and which runs
 * the search click body when the advice proceeds.
 */
package app.home.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickInvocation extends AroundClosure {
    public ClickInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SearchClickListener.onClickBody((SearchClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
