/*
 * Shows a non-cancellable progress dialog while a background thread polls until both the package
 * registry service and the remote service are available and alive, then asks the remote service to
 * update the alias of the main package. The activity closes on whichever timer fires first: 2
 * seconds after a broadcast with the update action arrives, or 5 seconds after onStart. Both close
 * paths unregister the receiver and dismiss the dialog only while it is still showing, then call
 * finish.
 */
package com.bradaro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import strings.StringDecoder;

import app.log.AppLog;

import app.core.RemoteServiceManager;
import app.core.PackageRegistry;

import app.core2.AppContextHolder;

public class EmptyActivity extends Activity {
    /**
     * Bound to the main looper, so the delayed close callbacks run on the UI thread, where the
     * dialog dismissal and finish have to happen.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public ProgressDialog progressDialog;

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The activity does not close at once; closing is scheduled 2000 ms later on the
            // shared handler, which can overlap the 5000 ms fallback posted in onStart.
            EmptyActivity.getHandler(EmptyActivity.this).postDelayed(() -> closeAndFinish(), 2000);
        }

        private void closeAndFinish() {
            // Whichever close path runs first nulls progressDialog, so the second one skips
            // unregistering and only calls finish again.
            if (progressDialog != null && progressDialog.isShowing()) {
                unregisterReceiver(receiver);
                progressDialog.dismiss();
                progressDialog = null;
            }
            finish();
        }
    };

    public final void showProgress() {
        // Assigns the field that both close paths test; until this runs, they skip the unregister
        // and dismiss step.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(StringDecoder.decode(new byte[0],new byte[0]));
        progressDialog.setMessage(StringDecoder.decode(new byte[0],new byte[0]));
        progressDialog.setIndeterminate(true);
        // With cancelable false, the back button cannot dismiss the dialog, so only the two close
        // paths end it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Polling runs on a separate thread so the 100 ms sleeps do not block the UI thread that
        // shows the dialog.
        new Thread(new Runnable() {
            @Override public void run() {
                // wait until the services are up before updating the main package
                while (PackageRegistry.getInstance().getService() == null ||
                    RemoteServiceManager.companion.getInstance().getRemoteService() == null ||
                    !PackageRegistry.getInstance().isServiceAlive()) {
                    AppLog.logDebug(StringDecoder.decode(new byte[0],new byte[0]));
                    try {
                        // An interruption is printed and ignored, so the loop keeps polling until
                        // all three conditions hold.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Reached only after the registry service and the remote service are non-null and
                // the registry reports its service alive.
                RemoteServiceManager.companion.getInstance()
                    .updateAlias(AppContextHolder.getInstance()
                        .getAppInfo()
                        .getMainPackageName(), StringDecoder.decode(new byte[0],new byte[0]));
            }
        }).start();

        showProgress();
    }

    @Override public void onStart() {
        super.onStart();
        // Fallback close: it runs 5000 ms after onStart even if no update broadcast arrives.
        handler.postDelayed(() -> dismissAndFinish(), 5000);
        // The receiver is registered on every onStart with a filter for the single update action
        // that BroadcastActions provides.
        IntentFilter intentFilter = new IntentFilter(info.shared.constants.BroadcastActions.INSTANCE.getUpdateAction());
        registerReceiver(receiver, intentFilter);
    }

    private void dismissAndFinish() {
        if (progressDialog != null && progressDialog.isShowing()) {
            unregisterReceiver(receiver);

            progressDialog.dismiss();
            progressDialog = null;
        }

        finish();
    }

    /**
     * Static accessor that the anonymous receiver uses to reach the activity's main-thread
     * handler.
     */
    public static Handler getHandler(EmptyActivity activity) {
        return activity.handler;
    }
}
