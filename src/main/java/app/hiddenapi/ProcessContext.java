package app.hiddenapi;

import android.content.Context;
import android.os.Process;

/**
 * What the current process of the space runs: the host's context, and once an installed app is bound
 * to it, that app's context, process and app names, its process key (the user slot whose data it
 * uses) and user number.
 */
public final class ProcessContext {

    public static final ProcessContext INSTANCE = new ProcessContext();

    public static final int myUid = Process.myUid();

    private volatile Context appContext;
    private volatile Context targetContext;
    private volatile String cachedProcessName;
    private volatile String cachedAppName;
    private volatile String processKey;
    private volatile int targetNumber;

    private ProcessContext() {
    }

    public void setAppContext(Context context) {
        this.appContext = context;
    }

    /** Binds an installed app to this process. */
    public void bindTarget(Context target, String processName, String appName, String processKey, int targetNumber) {
        this.targetContext = target;
        this.cachedProcessName = processName;
        this.cachedAppName = appName;
        this.processKey = processKey;
        this.targetNumber = targetNumber;
    }

    public Context getAppContext() {
        return appContext;
    }

    public Context getTargetContext() {
        return targetContext;
    }

    public boolean isTargetActive() {
        return targetContext != null;
    }

    public String getCachedProcessName() {
        return cachedProcessName;
    }

    public String getCachedAppName() {
        return cachedAppName;
    }

    public String getProcessKey() {
        return processKey;
    }

    public int getTargetNumber() {
        return targetNumber;
    }

    public String getPackageName() {
        Context context = targetContext != null ? targetContext : appContext;
        return context == null ? null : context.getPackageName();
    }
}
