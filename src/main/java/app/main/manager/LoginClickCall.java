/*
 * Closure that resumes LoginClickListener's click body from captured state (listener, View,
 * JoinPoint). Run declares NoSuchMethodException, so that checked exception can reach the advice's
 * proceed call.
 */
package app.main.manager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginClickCall extends AroundClosure {
    public LoginClickCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws NoSuchMethodException {
        Object[] state = this.state;
        LoginClickListener.onLoginClick_aroundBody0((LoginClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
