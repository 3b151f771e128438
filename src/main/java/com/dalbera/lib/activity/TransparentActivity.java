package com.dalbera.lib.activity;

/**
 * The fragment host for screens drawn over the caller; the manifest gives it a translucent theme.
 */
public class TransparentActivity extends FragmentHostActivity {
}
