package core.common.plugin.login.helper;

import android.os.Handler;
import android.os.Looper;

import core.common.plugin.login.view.RegisterBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * The wait before another code may be sent. It outlives the forms, so a form opened again shows
 * the seconds still left.
 */
public class RegisterCodeManager {

    public static final int COUNTDOWN_SECONDS = 60;

    private static final RegisterCodeManager INSTANCE = new RegisterCodeManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<RegisterBaseView> listeners = new ArrayList<>();
    private int countdown = 0;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown > 0) {
                handler.postDelayed(this, 1000);
            }
            notifyListeners();
        }
    };

    public static RegisterCodeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Seconds left before another code may be sent; 0 or less when it may.
     */
    public int getCountdown() {
        return countdown;
    }

    /**
     * A code was sent: the wait starts again.
     */
    public void start() {
        handler.removeCallbacks(tick);
        countdown = COUNTDOWN_SECONDS;
        handler.postDelayed(tick, 1000);
        notifyListeners();
    }

    public void addListener(RegisterBaseView listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(RegisterBaseView listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        for (RegisterBaseView listener : new ArrayList<>(listeners)) {
            if (countdown > 0) {
                listener.showCountdown(countdown);
            } else {
                listener.resetSendCodeButton();
            }
        }
    }
}
