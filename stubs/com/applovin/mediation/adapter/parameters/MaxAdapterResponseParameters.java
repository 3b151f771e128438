/*
 * Stand-in for AppLovin's MAX SDK (com.applovin:applovin-sdk), which Maven Central does not serve.
 * It serves no real ads: a blank placeholder ad that reports load, show, click and close.
 */
package com.applovin.mediation.adapter.parameters;

import android.os.Bundle;

public class MaxAdapterResponseParameters {

    private final String thirdPartyAdPlacementId;
    private final Bundle customParameters;

    public MaxAdapterResponseParameters(String thirdPartyAdPlacementId, Bundle customParameters) {
        this.thirdPartyAdPlacementId = thirdPartyAdPlacementId;
        this.customParameters = customParameters;
    }

    public String getThirdPartyAdPlacementId() {
        return thirdPartyAdPlacementId;
    }

    public Bundle getCustomParameters() {
        return customParameters;
    }
}
