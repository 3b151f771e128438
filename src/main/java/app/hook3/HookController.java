package app.hook3;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The path redirect table of a space process: a path the app is shown (hookNativeLibrary's first
 * argument) stands for a real path; paths kept by hookLibrary are never redirected. A native
 * I/O hook would apply the table to every file call; this project ships none, so isDebugEnabled()
 * is false and AppPathRedirector rewrites the app's path fields instead.
 */
public final class HookController {

    public static final Companion Companion = new Companion();

    private static final HookController instance = new HookController();

    private final Map<String, String> redirects = new ConcurrentHashMap<>();
    private final Set<String> keptPaths = ConcurrentHashMap.newKeySet();
    private volatile boolean nativeHookLoaded;

    public static final class Companion {

        private Companion() {
        }

        public HookController getInstance() {
            return instance;
        }

        /** Whether the native I/O redirect is loaded in this process. */
        public boolean isDebugEnabled() {
            return instance.nativeHookLoaded;
        }
    }

    /** Files under path are the ones under realPath. */
    public void hookNativeLibrary(String path, String realPath) {
        redirects.put(trim(path), trim(realPath));
    }

    /** Files under path are used as they are. */
    public void hookLibrary(String path) {
        keptPaths.add(trim(path));
    }

    private static String trim(String path) {
        return path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }
}
