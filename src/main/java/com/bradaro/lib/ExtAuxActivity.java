/*
 * Activity that finishes itself as soon as it is created and shows nothing.
 */
package com.bradaro.lib;

import android.app.Activity;
import android.os.Bundle;

public class ExtAuxActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();

    }

}
