package app.core.lib.settings.listener;

/**
 * Told whether inviting is on.
 */
public interface InviteListener {

    void onFlagReceived(boolean enabled);
}
