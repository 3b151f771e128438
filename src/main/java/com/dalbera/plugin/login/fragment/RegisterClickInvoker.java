/*
 * Closure that RegisterClickListener gives to AdManager.aroundClick. Proceeding runs run, which
 * restores listener, view and join point from state and calls onRegisterClick.
 */
package com.dalbera.plugin.login.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class RegisterClickInvoker extends AroundClosure {
    public RegisterClickInvoker(Object[] parameterValues) {
        super(parameterValues);
    }

    @Override
    public Object run(Object[] parameterValues) throws Throwable {
        // Reads state, not the parameterValues argument. Indices 0–2 follow RegisterClickListener's
        // args order.
        Object[] state = this.state;
        RegisterClickListener.onRegisterClick(
                (RegisterClickListener) state[0],
                (View) state[1],
                (org.aspectj.lang.JoinPoint) state[2]
        );
        // onRegisterClick returns nothing, so the advice's proceed receives null.
        return null;
    }
}
