/*
 * Stand-in for AppLovin's MAX SDK (com.applovin:applovin-sdk), which Maven Central does not serve.
 * It serves no real ads: a blank placeholder ad that reports load, show, click and close.
 */
package com.applovin.mediation.adapters;

import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.sdk.AppLovinSdk;

/**
 * Base of the mediated networks' adapters, which the SDK creates by class name with the SDK.
 */
public abstract class MediationAdapterBase implements MaxAdapter {

    private final AppLovinSdk sdk;

    public MediationAdapterBase(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public AppLovinSdk getWrappingSdk() {
        return sdk;
    }
}
