package com.dalbera.lib.fcm;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the body of an FCMApp token report, which is empty: the event is what StatisticAspect
 * records around it. State: the join point.
 */
public class ReportTokenInvoker extends AroundClosure {
    public ReportTokenInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return null;
    }
}
