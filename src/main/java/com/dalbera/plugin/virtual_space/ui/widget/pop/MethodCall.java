package com.dalbera.plugin.virtual_space.ui.widget.pop;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure of HelperClickListener's click for the click aspect: runs the body with the listener, view and join
 * point it was given.
 */
public class MethodCall extends AroundClosure {
    public MethodCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HelperClickListener.onClick_aroundBody0((HelperClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
