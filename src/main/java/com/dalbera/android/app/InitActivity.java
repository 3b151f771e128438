package com.dalbera.android.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.initad.InitFragment;

/**
 * The launcher: shows the splash screen.
 */
public class InitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new InitFragment())
                    .commit();
        }
    }
}
