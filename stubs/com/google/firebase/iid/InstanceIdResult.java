/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging/-iid), which Maven
 * Central does not serve. No push server is reached: tokens are made on the device.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
