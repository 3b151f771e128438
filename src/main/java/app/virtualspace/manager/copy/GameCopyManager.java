package app.virtualspace.manager.copy;

import com.bradaro.api.compatibility.VFPackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.JobRegistry;
import app.core.lib.utils.TaskExecutor;
import app.virtualspace.model.listener.CopyListener;

/**
 * Copies a game and its saves over to the extension app's side, off the main thread. A copy asked
 * for while the same game's copy runs joins it: its listener hears that copy's result.
 */
public class GameCopyManager {

    private static final GameCopyManager instance = new GameCopyManager();

    private final Map<String, List<CopyListener>> running = new HashMap<>();

    public static GameCopyManager getInstance() {
        return instance;
    }

    public void copy(final String packageName, CopyListener listener) {
        synchronized (running) {
            List<CopyListener> waiting = running.get(packageName);
            if (waiting != null) {
                waiting.add(listener);
                return;
            }
            waiting = new ArrayList<>();
            waiting.add(listener);
            running.put(packageName, waiting);
        }
        listener.onCopyStart();
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean success = VFPackageManager.get().syncToExt(packageName) == JobRegistry.STATUS_DONE;
                List<CopyListener> done;
                synchronized (running) {
                    done = running.remove(packageName);
                }
                for (CopyListener copyListener : done) {
                    copyListener.onCopyResult(success);
                }
            }
        });
    }
}
