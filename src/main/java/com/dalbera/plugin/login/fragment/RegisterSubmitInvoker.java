/*
 * Closure that RegisterSubmitListener hands to AdManager.aroundClick. Its run method is reached
 * through proceed; it unpacks the stored state and calls onRegisterSubmitClick.
 */
package com.dalbera.plugin.login.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class RegisterSubmitInvoker extends AroundClosure {
    public RegisterSubmitInvoker(Object[] parameterValues) {
        super(parameterValues);
    }

    @Override
    public Object run(Object[] parameterValues) {
        // Reads state, not the parameterValues argument. Indices 0–2 follow RegisterSubmitListener's
        // args order.
        Object[] state = this.state;
        RegisterSubmitListener.onRegisterSubmitClick(
                (RegisterSubmitListener) state[0],
                (View) state[1],
                (org.aspectj.lang.JoinPoint) state[2]
        );
        // Register submission returns nothing, so proceed gets null.
        return null;
    }
}
