package app.filter;

import java.util.ArrayList;
import java.util.List;

import app.log.AppLog;

/**
 * Holds the calls that wait for the space's package service: once the service has loaded its
 * packages and says so (ready()), each waiting call runs, and later calls run at once.
 */
public final class FileProvider2 {

    public static final FileProvider2 instance = new FileProvider2();

    private final List<MethodCall> pending = new ArrayList<>();
    private boolean ready;

    private FileProvider2() {
    }

    /** Runs the call now if the package service is ready, else when it becomes ready. */
    public void call(MethodCall methodCall) {
        synchronized (pending) {
            if (!ready) {
                pending.add(methodCall);
                return;
            }
        }
        run(methodCall);
    }

    /** The package service is ready: runs the waiting calls. */
    public void ready() {
        List<MethodCall> calls;
        synchronized (pending) {
            ready = true;
            calls = new ArrayList<>(pending);
            pending.clear();
        }
        for (MethodCall methodCall : calls) {
            run(methodCall);
        }
    }

    private static void run(MethodCall methodCall) {
        try {
            methodCall.call();
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }
}
