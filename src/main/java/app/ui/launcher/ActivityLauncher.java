package app.ui.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.BundleCompat;

import com.dalbera.lib.activity.FragmentHostActivity;
import com.dalbera.lib.app.LibApplication;

/**
 * Opens a fragment in an activity of its own (FragmentHostActivity, or the activity the intent
 * already names). The intent's extras become the fragment's arguments; "title" and "has_title"
 * set its title bar.
 */
public class ActivityLauncher {

    public static final String EXTRA_FRAGMENT = "fragment_class";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_BINDER = "binder";

    public static boolean launch(Context context, Class fragmentClass, Intent intent) {
        return launch(context, fragmentClass, null, intent);
    }

    public static boolean launch(Context context, Class fragmentClass, String title, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        if (intent.getComponent() == null) {
            intent.setClass(context, FragmentHostActivity.class);
        }
        intent.putExtra(EXTRA_FRAGMENT, fragmentClass.getName());
        if (title != null) {
            intent.putExtra(EXTRA_TITLE, title);
        }
        return startActivity(context, intent);
    }

    public static boolean startFragment(Context context, Class fragmentClass, String title) {
        return launch(context, fragmentClass, title, null);
    }

    public static boolean startFragment(Context context, Class fragmentClass, String title, Intent intent) {
        return launch(context, fragmentClass, title, intent);
    }

    /**
     * Starts the activity, in a new task when the context is not an activity. False when it
     * could not be started.
     */
    public static boolean startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getString(int resId) {
        return LibApplication.instance.getString(resId);
    }

    public static void putBinder(Intent intent, IBinder binder) {
        Bundle bundle = new Bundle();
        BundleCompat.putBinder(bundle, EXTRA_BINDER, binder);
        intent.putExtras(bundle);
    }

    /**
     * The callback travels as a binder, so it can be called back from another process.
     */
    public static void putCallback(Intent intent, IBinder callback) {
        putBinder(intent, callback);
    }

    public static IBinder getBinder(Bundle bundle) {
        return bundle == null ? null : BundleCompat.getBinder(bundle, EXTRA_BINDER);
    }
}
