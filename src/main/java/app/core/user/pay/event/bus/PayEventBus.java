package app.core.user.pay.event.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * Carries the payment events (their keys, as String events) to the pages that subscribe to them.
 */
public class PayEventBus {

    private static volatile PayEventBus instance;
    private final EventBus bus = EventBus.getDefault();

    private PayEventBus() {
    }

    public static PayEventBus getInstance() {
        if (instance == null) {
            synchronized (PayEventBus.class) {
                if (instance == null) {
                    instance = new PayEventBus();
                }
            }
        }
        return instance;
    }

    public void post(String key) {
        bus.post(key);
    }
}
