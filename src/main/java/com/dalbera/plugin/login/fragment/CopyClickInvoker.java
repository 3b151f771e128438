package com.dalbera.plugin.login.fragment;

import android.view.View;

import h1.a.c.b.a;

public class CopyClickInvoker extends a {
    public CopyClickInvoker(Object[] parameterValues) {
        super(parameterValues);
    }

    @Override
    public Object f(Object[] parameterValues) throws NoSuchMethodException {
        // Reads a_4, not the parameterValues argument. Indices 0–2 follow CopyClickListener's args
        // order.
        Object[] state = this.a_4;
        CopyClickListener.onCopyClick(
                (CopyClickListener) state[0],
                (View) state[1],
                (h1.a.b.c) state[2]
        );
        return null;
    }
}
