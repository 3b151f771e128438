/*
 * Builds one notification per call on a single channel, with the app's icon, the given title and
 * the given text.
 */
package common.base.core.manager.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Posts a plain notification to the user.
 */
public final class NotifyUtil {

    private static final String CHANNEL_ID = "notice";

    private NotifyUtil() {
    }

    public static void sendNotify(Context context, String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Created on every call under the same id; the platform keeps one channel per id, so
        // repeat calls reuse it, with the title as its name.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text)
                .build();
        // The id is the text's hash, so a second notice with the same text replaces the first
        // rather than stacking; null text uses id 0.
        manager.notify(text == null ? 0 : text.hashCode(), notification);
    }
}
