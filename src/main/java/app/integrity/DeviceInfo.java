package app.integrity;

import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The device an event comes from, as Build describes it.
 */
public class DeviceInfo {

    public JSONObject describe() {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("manufacturer", Build.MANUFACTURER);
        fields.put("model", Build.MODEL);
        fields.put("sdk", Build.VERSION.SDK_INT);
        return new JSONObject(fields);
    }
}
