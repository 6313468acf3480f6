package app.integrity;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Creates the checks that SecurityMonitor runs, from the app's options and threat configuration.
 */
public class CheckManager {

    public final Context context;
    public final CheckOptions options;
    public final ReportManager reportManager;
    public final ThreatListener listener;
    public final ThreatConfig threatConfig;
    private final List<SecurityCheck> checks;

    public CheckManager(Context context, CheckOptions options, ReportManager reportManager, ThreatListener listener, ThreatConfig threatConfig) {
        this.context = context;
        this.options = options;
        this.reportManager = reportManager;
        this.listener = listener;
        this.threatConfig = threatConfig;
        // A foreign signature means the app was tampered with, so the check runs at the tamper
        // level: at once in release builds, deferred in others.
        SourceProvider source = new SourceProvider(threatConfig.getIntConfig().getTamperLevel());
        checks = Collections.singletonList(new SignatureCheck(reportManager, options, source, threatConfig.getArrayConfig()));
    }

    public List<SecurityCheck> getChecks() {
        return checks;
    }
}
