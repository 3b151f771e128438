/*
 * Stand-in for Google Play services tasks (com.google.android.gms:play-services-tasks), which
 * Maven Central does not serve.
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
