/*
 * Closure that startLoginActivity gives to StatisticAspect.aroundStatistic. Its run method casts
 * the five stored values back to launchLoginActivity's parameter types. A mismatched array would
 * fail with ClassCastException instead of opening the page.
 */
package com.dalbera.plugin.login.fragment;

import android.content.Context;

import org.aspectj.runtime.internal.AroundClosure;

public class LaunchLoginInvoker extends AroundClosure {
    public LaunchLoginInvoker(Object[] parameterValues) {
        super(parameterValues);
    }

    @Override
    public Object run(Object[] parameterValues) {
        // Reads state, not the parameterValues argument. Indices 0–4 follow the args order built in
        // startLoginActivity.
        Object[] state = this.state;
        LoginFragment.launchLoginActivity(
                (Context) state[0],
                (String) state[1],
                (Boolean) state[2],
                (Runnable) state[3],
                (org.aspectj.lang.JoinPoint) state[4]
        );
        // launchLoginActivity is void, so proceed yields null.
        return null;
    }
}
