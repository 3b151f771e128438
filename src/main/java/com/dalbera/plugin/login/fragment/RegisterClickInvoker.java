package com.dalbera.plugin.login.fragment;

import android.view.View;

import h1.a.c.b.a;

public class RegisterClickInvoker extends a {
    public RegisterClickInvoker(Object[] parameterValues) {
        super(parameterValues);
    }

    @Override
    public Object f(Object[] parameterValues) throws Throwable {
        // Reads a_4, not the parameterValues argument. Indices 0–2 follow RegisterClickListener's
        // args order.
        Object[] state = this.a_4;
        RegisterClickListener.onRegisterClick(
                (RegisterClickListener) state[0],
                (View) state[1],
                (h1.a.b.c) state[2]
        );
        return null;
    }
}
