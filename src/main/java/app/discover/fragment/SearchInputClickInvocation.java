package app.discover.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries the search box click's listener, view and join point so that around advice can run the
 * click body.
 */
public class SearchInputClickInvocation extends AroundClosure {
    public SearchInputClickInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SearchInputClickListener.invokeOnClick((SearchInputClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
