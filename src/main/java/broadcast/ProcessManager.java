package broadcast;

import com.bradaro.Data.VFProcessConfig;
import com.bradaro.Data.VFTargetProcessInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The configs of the space's processes by process name, as they registered them with the package
 * service; a process that registered none is given the defaults.
 */
public final class ProcessManager {

    public static final Companion Companion = new Companion();

    private static final ProcessManager INSTANCE = new ProcessManager();

    public static final class Companion {
        private Companion() {
        }

        public ProcessManager getInstance() {
            return INSTANCE;
        }
    }

    private final Map<String, VFProcessConfig> configs = new HashMap<>();

    private ProcessManager() {
    }

    public synchronized void putConfig(String processName, VFProcessConfig config) {
        if (config == null) {
            configs.remove(processName);
        } else {
            configs.put(processName, config);
        }
    }

    public synchronized VFProcessConfig getConfig(VFTargetProcessInfo info) {
        VFProcessConfig config = info == null ? null : configs.get(info.getProcessName());
        return config != null ? config : new VFProcessConfig();
    }
}
