package com.dalbera.plugin.login.fragment;

import android.content.Context;

import org.aspectj.runtime.internal.AroundClosure;

public class PrivacyAgreementInvoker extends AroundClosure {
    public PrivacyAgreementInvoker(Object[] parameterValues) {
        super(parameterValues);
    }

    @Override
    public Object run(Object[] parameterValues) {
        // Reads state, not the parameterValues argument. It expects three entries: context, string,
        // join point.
        Object[] state = this.state;
        PrivacyAgreementFragment.launchAgreement(
                (Context) state[0],
                (String) state[1],
                (org.aspectj.lang.JoinPoint) state[2]
        );
        return null;
    }
}
