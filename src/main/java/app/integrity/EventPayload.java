/*
 * Base for an event that serializes to JSON. It holds the app id, name, optional extra text,
 * settings and an enabled flag. toJson adds a fixed platform string, a device description and a
 * feature list built from settings, and a timestamp. The timestamp code uses java.time on API 26
 * and above and Calendar with SimpleDateFormat below that; both use the same pattern in the
 * default time zone.
 */
package app.integrity;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class EventPayload {

    public static final String KEY_APP_ID = StringCodec.decode("2AFF66868470A0AC4981");
    public static final String KEY_NAME = StringCodec.decodeParsed(StringCodec.parseHex("30F57EA4806CB0A06F8B"));
    public static final String KEY_DEVICE = StringCodec.decodeParsed(StringCodec.parseHex("27F4639B867B8AA7668A"));
    public static final String KEY_FEATURES = StringCodec.decodeParsed(StringCodec.parseHex("27F4639B867B8AAD"));
    public static final String KEY_PLATFORM = StringCodec.decodeParsed(StringCodec.parseHex("33FD74868371B1A4"));
    public static final String KEY_TIMESTAMP = StringCodec.decodeParsed(StringCodec.parseHex("2CF27687977BADAA65"));
    public static final String KEY_EXTRA = StringCodec.decodeParsed(StringCodec.parseHex("26E961979770A2A54981"));
    public static final String KEY_FLAG = StringCodec.decodeParsed(StringCodec.parseHex("2FFE72958C70A49A73892F9D5A8F23D279"));
    /**
     * formatLocalDate and formatInstant decode the same pattern themselves rather than reading
     * this constant, so changing it alone does not change their output.
     */
    public static final String DATE_PATTERN = StringCodec.decodeParsed(StringCodec.parseHex("3AE86C8BC8538EE4648158A013A90286733EFCEDFA09DA235136585030"));

    public final String appId;
    public final String extra;
    public final String name;
    public final SdkSettings settings;
    public final boolean enabled;

    public EventPayload(String name, String appId, String extra, SdkSettings settings, boolean enabled) {
        this.appId = appId;
        this.extra = extra;
        this.name = name;
        this.settings = settings;
        this.enabled = enabled;
    }

    public final String formatLocalDate() {
        // A fresh SimpleDateFormat is built per call, so no formatter instance is shared between
        // threads.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(StringCodec.decode("3AE86C8BC8538EE4648158A013A90286733EFCEDFA09DA235136585030"));
        return sdf.format(calendar.getTime());
    }

    public final String formatInstant() {
        // DateTimeFormatter and Instant need API 26, which is why toJson only calls this on Oreo
        // or later.
        return DateTimeFormatter.ofPattern(StringCodec.decode("3AE86C8BC8538EE4648158A013A90286733EFCEDFA09DA235136585030")).withZone(ZoneId.systemDefault()).format(Instant.now());
    }

    /**
     * New DeviceInfo and FeatureInfo objects are created on every call rather than kept in fields.
     * The extra key is omitted entirely when extra is null, so consumers must treat it as
     * optional.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();

        json.put(KEY_APP_ID, appId);
        json.put(KEY_NAME, name);
        json.put(KEY_PLATFORM, StringCodec.decodeParsed(StringCodec.parseHex("02FF71808A77A7")));
        json.put(KEY_DEVICE, new DeviceInfo().describe());
        json.put(KEY_FEATURES, new FeatureInfo(settings).collect());
        json.put(KEY_FLAG, enabled);
        if (extra != null) {
            json.put(KEY_EXTRA, extra);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            json.put(KEY_TIMESTAMP, formatInstant());
        } else {
            json.put(KEY_TIMESTAMP, formatLocalDate());
        }
        return json;
    }
}
