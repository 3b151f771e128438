package app.utils;

import android.content.Context;
import android.os.Handler;

/**
 * Delayed posts for views and screens: on a screen's own handler, or on the main thread of a
 * context.
 */
public class ViewUtils {

    public static void postDelayed(Handler handler, Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void postDelayed(Context context, Runnable runnable, long delayMillis) {
        new Handler(context.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    // 清空所有的回调消息
    public static void removeCallbacks(Handler handler) {
        handler.removeCallbacksAndMessages(null);
    }
}
