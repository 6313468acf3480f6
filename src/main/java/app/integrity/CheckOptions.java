package app.integrity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's options for the checks, and the flags the checks leave there.
 */
public class CheckOptions {

    private final Map<OptionKeys.Key, Boolean> flags = new ConcurrentHashMap<>();

    public void setFlag(OptionKeys.Key key, boolean value) {
        flags.put(key, value);
    }

    /**
     * False until a check has set the flag.
     */
    public boolean getFlag(OptionKeys.Key key) {
        return flags.getOrDefault(key, false);
    }
}
