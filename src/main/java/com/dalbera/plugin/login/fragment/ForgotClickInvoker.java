/*
 * Closure that ForgotClickListener passes to AdManager.aroundClick. Its run method is the proceed
 * target and turns the stored state back into typed arguments for onForgotClick.
 */
package com.dalbera.plugin.login.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class ForgotClickInvoker extends AroundClosure {
    public ForgotClickInvoker(Object[] parameterValues) {
        super(parameterValues);
    }

    @Override
    public Object run(Object[] parameterValues) throws Throwable {
        // Reads state, not the parameterValues argument. Indices 0–2 follow ForgotClickListener's
        // args order.
        Object[] state = this.state;
        ForgotClickListener.onForgotClick(
                (ForgotClickListener) state[0],
                (View) state[1],
                (org.aspectj.lang.JoinPoint) state[2]
        );
        // Null is the proceed result because onForgotClick returns nothing.
        return null;
    }
}
