package ads.core;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Hands an event to the listener a slot holds at that moment; an empty slot is skipped.
 */
final class ListenerDispatch {
    private ListenerDispatch() {}

    static void dispatch(AtomicReference<?> slot, Notifier notifier) {
        Object listener = slot.get();
        if (listener != null) {
            notifier.call(listener);
        }
    }

    interface Notifier {
        void call(Object listener);
    }
}
