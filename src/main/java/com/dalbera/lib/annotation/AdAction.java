package com.dalbera.lib.annotation;

import lib.common.ads.api.AdConfigType;
import lib.common.ads.api.AdSlot;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method before which the ad aspect shows an ad of adType, configured under configType.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AdAction {

    AdSlot adType();

    AdConfigType configType();
}
