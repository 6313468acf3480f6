package app.integrity;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the state each check ends in; a threat reaches the listener as it is recorded.
 */
public class EventRecorder {

    private final ThreatListener listener;
    private final List<CheckEvent> events = new ArrayList<>();

    public EventRecorder(ThreatListener listener) {
        this.listener = listener;
    }

    public void record(String name, CheckEvent.State state, Long duration) {
        synchronized (events) {
            events.add(new CheckEvent(name, state, duration));
        }
        if (state == CheckEvent.State.THREAT) {
            listener.onThreat(name);
        }
    }

    /**
     * The events recorded since the last call, which are then forgotten.
     */
    public List<CheckEvent> takeEvents() {
        synchronized (events) {
            List<CheckEvent> taken = new ArrayList<>(events);
            events.clear();
            return taken;
        }
    }
}
