package com.dalbera.plugin.login.fragment;

import android.content.Context;

import h1.a.c.b.a;

public class LaunchLoginInvoker extends a {
    public LaunchLoginInvoker(Object[] parameterValues) {
        super(parameterValues);
    }

    @Override
    public Object f(Object[] parameterValues) {
        // Reads a_4, not the parameterValues argument. Indices 0–4 follow the args order built in
        // i9.
        Object[] state = this.a_4;
        LoginFragment.launchLoginActivity(
                (Context) state[0],
                (String) state[1],
                (Boolean) state[2],
                (Runnable) state[3],
                (h1.a.b.c) state[4]
        );
        return null;
    }
}
