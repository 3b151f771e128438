package app.core.lib.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of a process-wide holder that keeps its state in its own preferences file, named by getTag.
 */
public abstract class BaseHookObserver {

    protected SharedPreferences prefs;

    public void attachApplication(Application base) {
        this.prefs = base.getSharedPreferences(getTag(), Context.MODE_PRIVATE);
    }

    public abstract String getTag();
}
