package ads.core;

import model.PaidValue;

/**
 * Forwards an ad's remaining events.
 */
public interface EventForwarder {
    void onIdle();
    void onPaidEvent(PaidValue value);
    void attach(EventForwarder forwarder);
}
