/*
 * Forwards a click on the back icon to the owning H5WebViewActivity, which asks before leaving
 * instead of closing at once.
 */
package com.dalbera.lib.activity;

import android.view.View;

public class BackIconClickListener implements View.OnClickListener {

    public final H5WebViewActivity activity;

    public BackIconClickListener(H5WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        H5WebViewActivity.openLeaveDialog(activity);
    }
}
