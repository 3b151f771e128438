package com.dalbera.plugin.login.fragment;

import android.content.Context;

import h1.a.c.b.a;

public class PrivacyAgreementInvoker extends a {
    public PrivacyAgreementInvoker(Object[] parameterValues) {
        super(parameterValues);
    }

    @Override
    public Object f(Object[] parameterValues) {
        // Reads a_4, not the parameterValues argument. It expects three entries: context, string,
        // join point.
        Object[] state = this.a_4;
        PrivacyAgreementFragment.launchAgreement(
                (Context) state[0],
                (String) state[1],
                (h1.a.b.c) state[2]
        );
        return null;
    }
}
