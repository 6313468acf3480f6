package app.integrity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The state one run of a check ended in, and how long it took.
 */
public class CheckEvent {

    public final String name;
    public final State state;
    public final Long duration;

    public CheckEvent(String name, State state, Long duration) {
        this.name = name;
        this.state = state;
        this.duration = duration;
    }

    public JSONObject toJson() {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("name", name);
        fields.put("state", state.name());
        fields.put("duration", duration);
        return new JSONObject(fields);
    }

    public enum State {
        THREAT, OK
    }
}
