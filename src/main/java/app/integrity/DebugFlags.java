package app.integrity;

import android.util.Log;

/**
 * Whether debug output is on for a tag, as the platform's log settings say.
 */
public final class DebugFlags {

    private DebugFlags() {}

    public static boolean isEnabled(String tag, String level) {
        return Log.isLoggable(tag, Log.DEBUG);
    }
}
