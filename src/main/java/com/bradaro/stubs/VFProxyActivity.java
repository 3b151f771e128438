package com.bradaro.stubs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.log.AppLog;
import app.storage2.IntentRedirector;

/**
 * The host's proxy activity (declared in the manifest): IntentRedirector sends an app's intent
 * through it when the intent has to be started from the host's own task; it starts the intent it
 * carries and closes.
 */
public class VFProxyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent original = IntentRedirector.unwrapOriginalIntent(getIntent());
            if (original != null && original != getIntent()) {
                startActivity(original);
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
        finish();
    }
}
