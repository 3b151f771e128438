/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging/-iid), which Maven
 * Central does not serve. No push server is reached: tokens are made on the device.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

/**
 * The app instance's id and push token, made once and kept in the app's preferences.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        final Context context;
        try {
            context = FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException e) {
            return Tasks.forException(e);
        }
        SharedPreferences prefs = context.getSharedPreferences("firebase_iid", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).putString("token", id.replace("-", "") + ":" + context.getPackageName()).apply();
        }
        final String finalId = id;
        final String token = prefs.getString("token", null);
        return Tasks.forResult((InstanceIdResult) new InstanceIdResult() {
            @Override
            public String getId() {
                return finalId;
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
