package app.integrity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The features an event is sent under: whether the settings are strict, and the level of each
 * kind of threat.
 */
public class FeatureInfo {

    private final SdkSettings settings;

    public FeatureInfo(SdkSettings settings) {
        this.settings = settings;
    }

    public JSONObject collect() {
        ThreatConfig.Levels levels = settings.getIntConfig();
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("strict", settings.getFlagConfig().isStrict());
        fields.put("emulator", levels.getEmulatorLevel());
        fields.put("permission", levels.getPermissionLevel());
        fields.put("debug", levels.getDebugLevel());
        fields.put("signature", levels.getSignatureLevel());
        fields.put("tamper", levels.getTamperLevel());
        fields.put("root", levels.getRootLevel());
        fields.put("hook", levels.getHookLevel());
        return new JSONObject(fields);
    }
}
