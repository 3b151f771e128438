/*
 * AspectJ closure that continues a LogoutClickListener click. State holds listener, View and
 * JoinPoint in that order, and any Throwable from the body propagates through proceed.
 */
package app.main.manager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogoutClickCall extends AroundClosure {
    public LogoutClickCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LogoutClickListener.onLogoutClick_aroundBody0((LogoutClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
