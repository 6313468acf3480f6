package app.integrity;

import org.json.JSONObject;

/**
 * A JSON object a check found; compared by its text.
 */
public class JsonItem extends ReportItem {

    public final JSONObject json;

    public JsonItem(String monitor, JSONObject json) {
        super(monitor);
        this.json = json;
    }

    @Override
    public Object content() {
        return json.toString();
    }
}
