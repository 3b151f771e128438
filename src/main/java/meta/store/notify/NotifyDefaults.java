package meta.store.notify;

import android.app.NotificationChannel;

/**
 * Defaults for the notifications of the space's apps: the channel a notification posted without
 * one goes to (the system's default channel, as Android itself uses).
 */
public final class NotifyDefaults {

    public static final NotifyDefaults INSTANCE = new NotifyDefaults();

    private NotifyDefaults() {
    }

    public String getDefaultChannelId() {
        return NotificationChannel.DEFAULT_CHANNEL_ID;
    }
}
