package app.integrity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The app's runtime as it is at the moment of asking: whether it is debuggable and whether a
 * debugger is attached.
 */
public class RuntimeInspector {

    private final Context context;

    public RuntimeInspector(Context context) {
        this.context = context;
    }

    public JSONObject inspect() {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("debuggable", (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        fields.put("debuggerConnected", Debug.isDebuggerConnected());
        return new JSONObject(fields);
    }
}
