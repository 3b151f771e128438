/*
 * Stub activity that, when resumed with a bundle extra, waits one second on a background thread
 * and then tries to bring an existing task for the requested process to the front instead of
 * starting a new one. It scans this app's tasks twice: first for a task whose unwrapped intent
 * names the exact requested component and a matching action, then for any task of the requested
 * package in that process. If neither pass matches, it asks RemoteServiceManager to grant
 * permission and then update either the mapping or the alias, chosen by the clear-task flag.
 * Either way the stub finishes itself.
 */
package com.bradaro.lib;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.android.dx.stock.OooO00o;

import app.core.RemoteServiceManager;

import app.hiddenapi.ProcessContext;

import app.log.AppLog;

import app.log.RomDetector;

import app.storage2.IntentRedirector;

import strings.StringDecoder;

public class ReLaunchStubActivity extends Activity {

    public final void relaunchTask(final Bundle resultExtras, final Activity activity) {
        // A new thread keeps the sleep and the task scan off the main thread; each path that
        // completes finishes the activity from this thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // One-second delay before the scan; an interrupt only prints the trace, and
                    // the scan still runs.
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                // Reads the package (mValue), the component class (mCompent), the process name and
                // the clear-task flag from the bundle under decoded keys.
                String mValue = resultExtras.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String mCompent = resultExtras.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String mProcessName = resultExtras.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean isClearTask = resultExtras.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Builds a debug line from the four values and logs it.
                StringBuilder message = OooO00o.OooO00o(new byte[]{}, new byte[]{}, new StringBuilder(), mValue);
                message = OooO00o.OooO00o(new byte[]{}, new byte[]{}, message, mCompent);
                AppLog.logDebug(OooO00o.OooO00o(new byte[]{}, new byte[]{}, message, mProcessName).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(isClearTask).toString());
                // getAppTasks lists only tasks that belong to the calling app, so both passes
                // search this app's own tasks.
                ActivityManager atm = ProcessContext.INSTANCE.getAppContext().getSystemService(ActivityManager.class);
                if (atm != null) {
                    for (ActivityManager.AppTask appTask : atm.getAppTasks()) {
                        Intent intent = appTask.getTaskInfo().baseIntent;
                        // Each task's base intent is unwrapped to the intent it carries, and the
                        // process-name extra is read from that inner intent.
                        Intent innerIntent = IntentRedirector.unwrapOriginalIntent(intent);
                        String key = innerIntent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (key != null && mProcessName.equals(key)) {
                            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + appTask + StringDecoder.decode(new byte[]{}, new byte[]{}) + innerIntent + StringDecoder.decode(new byte[]{}, new byte[]{}) + mProcessName);
                            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + appTask + StringDecoder.decode(new byte[]{}, new byte[]{}) + intent);
                            int appTaskId = -1;
                            // First pass: the inner class must differ from the outer one and the
                            // inner action must equal a decoded constant; then the exact component
                            // (mValue, mCompent) must match.
                            if (innerIntent.getComponent() != null &&
                                    intent.getComponent() != null &&
                                    innerIntent.getComponent().getClassName() != null && !innerIntent.getComponent().getClassName().equals(intent.getComponent().getClassName()) &&
                                    innerIntent.getAction() != null && innerIntent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                if (innerIntent.getComponent().equals(new ComponentName(mValue, mCompent))) {
                                    // taskId is read when both RomDetector and the SDK report Q or
                                    // later; otherwise the older id field is used.
                                    if (RomDetector.isAtLeastQ()) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            appTaskId = appTask.getTaskInfo().taskId;
                                        } else {
                                            appTaskId = appTask.getTaskInfo().id;
                                        }
                                    } else {
                                        appTaskId = appTask.getTaskInfo().id;
                                    }

                                    // -1 marks "unset"; on a match the task is moved to the front
                                    // and the stub finished, and returning skips the
                                    // RemoteServiceManager calls.
                                    if (appTaskId != -1) {
                                        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        appTask.moveToFront();
                                        activity.finish();
                                        return;
                                    }
                                }
                            }
                        }
                    }

                    // Second, looser pass: any task in the same process whose inner class differs
                    // from the outer one and whose inner package is mValue, whatever its action or
                    // class.
                    for (ActivityManager.AppTask appTask : atm.getAppTasks()) {
                        Intent intent = appTask.getTaskInfo().baseIntent;
                        Intent innerIntent = IntentRedirector.unwrapOriginalIntent(intent);
                        String key = innerIntent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (key != null && key.equals(mProcessName)) {
                            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + appTask + StringDecoder.decode(new byte[]{}, new byte[]{}) + innerIntent + StringDecoder.decode(new byte[]{}, new byte[]{}) + mProcessName);
                            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + appTask + StringDecoder.decode(new byte[]{}, new byte[]{}) + intent);
                            int appTaskId = -1;
                            if (innerIntent.getComponent() != null &&
                                    intent.getComponent() != null &&
                                    innerIntent.getComponent().getClassName() != null && !innerIntent.getComponent().getClassName().equals(intent.getComponent().getClassName()) &&
                                    innerIntent.getComponent().getPackageName().equals(mValue)) {
                                if (RomDetector.isAtLeastQ()) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        appTaskId = appTask.getTaskInfo().taskId;
                                    } else {
                                        appTaskId = appTask.getTaskInfo().id;
                                    }
                                } else {
                                    appTaskId = appTask.getTaskInfo().id;
                                }

                                if (appTaskId != -1) {
                                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    appTask.moveToFront();
                                    activity.finish();
                                    return;
                                }
                            }
                        }
                    }
                }
                // Reached only when neither pass brought a task forward, or when no
                // ActivityManager was available.
                RemoteServiceManager.companion.getInstance().grantPermission(mValue, mProcessName);
                // isClearTask chooses updateMapping over updateAlias.
                if (isClearTask) {
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    RemoteServiceManager.companion.getInstance().updateMapping(mValue, mProcessName);
                } else {
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    RemoteServiceManager.companion.getInstance().updateAlias(mValue, mProcessName);
                }
                activity.finish();
            }
        }).start();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without this bundle nothing is scheduled and the stub stays open.
        Bundle params = getIntent().getBundleExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (params != null) {
            relaunchTask(params, this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onResume follows and relaunches with the new intent's bundle
        setIntent(intent);
    }
}
