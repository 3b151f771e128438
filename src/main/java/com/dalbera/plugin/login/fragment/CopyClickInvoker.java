/*
 * Closure that CopyClickListener hands to AdManager.aroundClick. Its run method is what proceeding
 * the advice executes, and it passes the stored listener, view and join point into onCopyClick.
 */
package com.dalbera.plugin.login.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class CopyClickInvoker extends AroundClosure {
    public CopyClickInvoker(Object[] parameterValues) {
        super(parameterValues);
    }

    @Override
    public Object run(Object[] parameterValues) throws NoSuchMethodException {
        // Reads state, not the parameterValues argument. Indices 0–2 follow CopyClickListener's args
        // order.
        Object[] state = this.state;
        CopyClickListener.onCopyClick(
                (CopyClickListener) state[0],
                (View) state[1],
                (org.aspectj.lang.JoinPoint) state[2]
        );
        // onCopyClick is void, so proceed gets null.
        return null;
    }
}
