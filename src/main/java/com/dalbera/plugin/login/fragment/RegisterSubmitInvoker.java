package com.dalbera.plugin.login.fragment;

import android.view.View;

import h1.a.c.b.a;

public class RegisterSubmitInvoker extends a {
    public RegisterSubmitInvoker(Object[] parameterValues) {
        super(parameterValues);
    }

    @Override
    public Object f(Object[] parameterValues) {
        // Reads a_4, not the parameterValues argument. Indices 0–2 follow RegisterSubmitListener's
        // args order.
        Object[] state = this.a_4;
        RegisterSubmitListener.onRegisterSubmitClick(
                (RegisterSubmitListener) state[0],
                (View) state[1],
                (h1.a.b.c) state[2]
        );
        return null;
    }
}
