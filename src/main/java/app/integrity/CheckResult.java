package app.integrity;

/**
 * What one run of a check found, and how long it took in milliseconds.
 */
public class CheckResult {

    private final boolean detected;
    private final boolean requiresUpdate;
    private Long duration;

    public CheckResult(boolean detected, boolean requiresUpdate) {
        this.detected = detected;
        this.requiresUpdate = requiresUpdate;
    }

    public boolean isDetected() {
        return detected;
    }

    /**
     * Whether the check's source is to be updated after this result.
     */
    public boolean requiresUpdate() {
        return requiresUpdate;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
