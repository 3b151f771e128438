package com.dalbera.android.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbera.lib.app.LibApplication;

import app.ui.initad.InitFragment;

/**
 * The launcher: shows the splash screen.
 */
public class InitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A push opened from its notification starts the launcher with the message's extras:
        // they are held here and opened on the main screen.
        if (getIntent().getExtras() != null) {
            LibApplication.instance.handleFcmMessage(this, getIntent().getExtras());
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new InitFragment())
                    .commit();
        }
    }
}
