package app.core.lib.settings.listener;

/**
 * Told when a newly fetched server config has been applied.
 */
public interface ConfigListener {

    void onConfigUpdated();
}
