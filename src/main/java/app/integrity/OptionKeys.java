package app.integrity;

/**
 * The keys of the flags held in CheckOptions.
 */
public final class OptionKeys {

    private OptionKeys() {}

    public enum Key {
        DETECTED
    }
}
