/*
 * Fans out config-update events: AppConfig calls onConfigUpdated after a successful fetch, and
 * this singleton forwards the call to every listener held in its inherited listener collection.
 * Being a ConfigListener itself, it can be invoked the same way its listeners are.
 */
package app.config;

import app.core.lib.listener.ListenerCallback;
import app.core.lib.listener.ListenerUtils;
import app.core.lib.manager.BaseManager;
import app.core.lib.settings.listener.ConfigListener;

public class ConfigNotifier extends BaseManager<ConfigListener> implements ConfigListener {

    private static volatile ConfigNotifier instance;

    private ConfigNotifier() {
    }

    public static ConfigNotifier getInstance() {
        if (instance == null) {
            synchronized (ConfigNotifier.class) {
                if (instance == null) {
                    instance = new ConfigNotifier();
                }
            }
        }
        return instance;
    }

    @Override
    public void onConfigUpdated() {

        ListenerUtils.notifyListeners(this.listeners, new ListenerCallback<ConfigListener>() {
            @Override
            public void onNotify(ConfigListener listener) {
                listener.onConfigUpdated();
            }
        });
    }
}
