/*
 * Records the screen size at start, and through lifecycle callbacks tracks the activity in front,
 * handing each resumed activity to LibApplication and taking it back on pause. Other code reads
 * the front activity, schedules work on the main thread, flips the theme setting between 1 (dark)
 * and 0 along with the matching night mode, remembers the chosen space and opens the search page.
 */
package common.base.core.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;

import app.config.AppConfig;
import app.core.main.utils.navigation.AppNavigator;
import app.ui.search.SearchFragment;
import com.dalbera.android.bean.event.SelectVSItemEvent;
import com.dalbera.lib.app.LibApplication;
import core.settings.SettingManager;

import org.greenrobot.eventbus.EventBus;

import com.umeng.analytics.MobclickAgent;

import com.dalbera.lib.R;

/**
 * The application's base: runs work on the main thread and knows the activity in front.
 */
public abstract class BaseApplication extends Application {

    /**
     * Bound to the main looper, so runnables given to postDelayed run on the UI thread whatever
     * thread posts them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * May be null when no activity is alive; callers of getCurrentActivity must check.
     */
    private Activity currentActivity;
    private String currentSpace;

    public int screenWidth;
    public int screenHeight;
    // The layout of the share sheet.
    public int shareImageLayoutId = R.layout.dlg_share;

    @Override
    public void onCreate() {
        super.onCreate();
        // Taken once here, in pixels, for the orientation at start; nothing in this class
        // refreshes them.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Set on creation as well as on resume, so an activity that is created but not yet
                // resumed already counts as current.
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resume takes the front slot, then attaches the download holder, then runs the
                // FragmentActivity hook; pause undoes the last two in the same order.
                currentActivity = activity;
                LibApplication.instance.attachDownloadHolder(activity);
                if (activity instanceof FragmentActivity) {
                    try {
                        LibApplication.instance.onActivityResume((FragmentActivity) activity);
                    } catch (NoSuchMethodException e) {
                        // The hook's NoSuchMethodException is printed and swallowed, so the resume
                        // goes on.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LibApplication.instance.detachDownloadHolder(activity);
                if (activity instanceof FragmentActivity) {
                    LibApplication.instance.onActivityPause((FragmentActivity) activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The identity check keeps a newer activity, already stored by its own create or
                // resume, from being cleared when an older one is destroyed later.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * The dark theme is the toggle's "on" state.
     */
    public boolean isToggledOn() {
        return SettingManager.getInstance().getConfig().themeMode == 1;
    }

    public void toggleOn(Activity activity) {
        // Writes the setting before switching AppCompat's default night mode; the stored 1 or 0 is
        // what isToggledOn reads back.
        SettingManager.getInstance().setThemeMode(1);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    public void toggleOff(Activity activity) {
        SettingManager.getInstance().setThemeMode(0);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    public String getCurrentSpace() {
        return currentSpace;
    }

    /**
     * Remembers the space and asks the main screen to show its virtual-space tab.
     */
    public void startSpace(Activity activity, String space, String extra) {
        // Stored before the event is posted, so a subscriber that runs at once already reads the
        // new space from getCurrentSpace.
        currentSpace = space;
        EventBus.getDefault().post(new SelectVSItemEvent());
    }

    /**
     * The push topics carry the config's message environment as their prefix ("release_").
     */
    public String getTopicPrefix() {
        return AppConfig.getInstance().getMsgEnv();
    }

    public void onPushMessageOpened(String msgId) {
        MobclickAgent.onEvent(this, "push_opened", msgId);
    }

    /**
     * Opens the search page.
     */
    public void startSearchActivity(Context context) {
        SearchFragment.start(context, "");
    }

    /**
     * The download manager page is not part of the app's sources; the request is logged.
     */
    public void startDownloadManagerActivity(Context context) {
        AppNavigator.pageNotInApp("download manager");
    }
}
