/*
 * Closure that the click advice runs to perform SwitchClickListener's click body with the
 * listener, view and join point stored when it was built.
 */
package com.dalbera.plugin.login.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class SwitchClickInvoker extends AroundClosure {
    public SwitchClickInvoker(Object[] parameterValues) {
        super(parameterValues);
    }

    @Override
    public Object run(Object[] parameterValues) throws Throwable {
        // Reads state, not the parameterValues argument. Indices 0–2 follow SwitchClickListener's
        // args order.
        Object[] state = this.state;
        SwitchClickListener.onSwitchClick(
                (SwitchClickListener) state[0],
                (View) state[1],
                (org.aspectj.lang.JoinPoint) state[2]
        );
        // The click body has no result, so the closure returns null.
        return null;
    }
}
