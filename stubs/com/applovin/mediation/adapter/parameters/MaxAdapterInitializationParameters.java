/*
 * Stand-in for AppLovin's MAX SDK (com.applovin:applovin-sdk), which Maven Central does not serve.
 * It serves no real ads: a blank placeholder ad that reports load, show, click and close.
 */
package com.applovin.mediation.adapter.parameters;

import android.os.Bundle;

public class MaxAdapterInitializationParameters {

    private final Bundle serverParameters = new Bundle();

    public Bundle getServerParameters() {
        return serverParameters;
    }
}
