package ads.core;

import model.PaidValue;
import model.ValueListener;

/**
 * Calls the ValueListener's onPaidEvent with what it was given.
 */
final class PaidValueNotifier implements ListenerDispatch.Notifier {
    private final PaidValue value;

    PaidValueNotifier(PaidValue value) {
        this.value = value;
    }

    @Override
    public void call(Object listener) {
        ((ValueListener) listener).onPaidEvent(value);
    }
}
