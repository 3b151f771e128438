/*
 * Stand-in for Unity Ads' service provider (com.unity3d.ads:unity-ads), which Maven Central does
 * not serve; nothing in the app calls its members.
 */
package com.unity3d.services.core.di;

public interface ServiceProvider {
}
