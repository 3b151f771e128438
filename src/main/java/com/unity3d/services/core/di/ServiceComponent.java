/*
 * Declares one member: an implementer exposes a ServiceProvider through getServiceProvider, marked
 * @NotNull; the @Metadata annotation records that signature for Kotlin.
 */
package com.unity3d.services.core.di;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "", d2 = {"Lcom/unity3d/services/core/di/ServiceComponent;", "", "Lcom/unity3d/services/core/di/ServiceProvider;", "getServiceProvider", "()Lcom/unity3d/services/core/di/ServiceProvider;", "unity-ads_release"}, k = 1, mv = {1, 4, 2})
public interface ServiceComponent {
    @NotNull
    ServiceProvider getServiceProvider();
}
