package app.integrity;

import android.os.SystemProperties;

/**
 * Reads a system property; a missing one reads as the empty string.
 */
public final class PropertyReader {

    private PropertyReader() {}

    public static String read(String key) {
        return SystemProperties.get(key);
    }
}
