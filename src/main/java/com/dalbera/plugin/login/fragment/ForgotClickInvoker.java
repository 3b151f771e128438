package com.dalbera.plugin.login.fragment;

import android.view.View;

import h1.a.c.b.a;

public class ForgotClickInvoker extends a {
    public ForgotClickInvoker(Object[] parameterValues) {
        super(parameterValues);
    }

    @Override
    public Object f(Object[] parameterValues) throws Throwable {
        // Reads a_4, not the parameterValues argument. Indices 0–2 follow ForgotClickListener's
        // args order.
        Object[] state = this.a_4;
        ForgotClickListener.onForgotClick(
                (ForgotClickListener) state[0],
                (View) state[1],
                (h1.a.b.c) state[2]
        );
        return null;
    }
}
