package app.integrity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * One thing a check found, kept for the report. Items of one kind are equal when their monitor and
 * content are.
 */
public abstract class ReportItem {

    public final String monitor;

    protected ReportItem(String monitor) {
        this.monitor = monitor;
    }

    public abstract Object content();

    public JSONObject toJson() {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("monitor", monitor);
        fields.put("content", String.valueOf(content()));
        return new JSONObject(fields);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || other.getClass() != getClass()) return false;
        ReportItem item = (ReportItem) other;
        return Objects.equals(monitor, item.monitor) && Objects.equals(content(), item.content());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getClass(), monitor, content());
    }
}
