package com.dalbera.plugin.virtual_space.ui.widget.pop;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure of KillAllConfirmListener's click for the click aspect: runs the body with the listener, view and join
 * point it was given.
 */
public class KillAllCall extends AroundClosure {
    public KillAllCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        KillAllConfirmListener.onClick_aroundBody0((KillAllConfirmListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
