package app.core.lib.settings.listener;

/**
 * Listener type of ModsCacheManager, the saved mods types.
 */
public interface ModsCacheListener {
}
