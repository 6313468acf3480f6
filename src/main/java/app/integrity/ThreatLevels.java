package app.integrity;

/**
 * Release levels of each kind of threat. A check whose level is above 2 runs at once; the others
 * are deferred.
 */
public final class ThreatLevels {
    public static final int PERMISSION = 1;
    public static final int EMULATOR = 2;
    public static final int DEBUG = 3;
    public static final int SIGNATURE = 3;
    public static final int TAMPER = 4;
    public static final int ROOT = 4;
    public static final int HOOK = 5;
    public static final int MAX = 5;

    private ThreatLevels() {}
}
