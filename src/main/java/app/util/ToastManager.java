package app.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dalbera.lib.app.LibApplication;

/**
 * Shows short toasts on the main thread from any thread. A new toast replaces the one still on
 * screen.
 */
public class ToastManager {

    private static final ToastManager INSTANCE = new ToastManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Toast toast;

    public static ToastManager getInstance() {
        return INSTANCE;
    }

    public void showToast(int resId) {
        showToast(LibApplication.instance.getString(resId));
    }

    public void showToast(final CharSequence text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(LibApplication.instance, text, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }
}
