package com.dalbera.lib.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that PermissionAspect runs only once the permissions it names are held:
 * storage when needStorageOK, and on the main thread when isRunMainThread.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Permission {
    boolean needStorageOK() default false;

    boolean isRunMainThread() default false;
}
