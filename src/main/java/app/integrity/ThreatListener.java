package app.integrity;

/**
 * The app's listener: hears of each detection as it is recorded, and receives the report.
 */
public interface ThreatListener {
    void onThreat(String check);

    void onReport(EventPayload report);
}
