package com.dalbera.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalbera.lib.app.LibApplication;

/**
 * Starts the app afresh from its launcher activity, in a new task that replaces the old one,
 * and closes itself.
 */
public class WakeupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, LibApplication.instance.getInitActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
