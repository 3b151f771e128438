/*
 * Closure that carries a header-button click into RequestModsSucHeaderClickListener.invokeOnClick
 * when the around-click advice proceeds.
 */
package app.mods.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RequestModsSucHeaderClickInvocation extends AroundClosure {

    public RequestModsSucHeaderClickInvocation(Object[] aArgs) {
        super(aArgs);
    }

    @Override
    public Object run(Object[] aArgs) throws Throwable {
        // Any throwable from invokeOnClick, such as one from the login check, propagates out of
        // run.
        RequestModsSucHeaderClickListener.invokeOnClick((RequestModsSucHeaderClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
