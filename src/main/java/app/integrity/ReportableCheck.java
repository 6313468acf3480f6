/*
 * Base for checks whose outcome is stored as a flag in the options, recorded as a state event
 * under CHECK_TAG, and flushed to the reporter. isActive marks a check as active when the source's
 * security level is above 2; SecurityMonitor runs such checks at once and the others on its
 * deferred thread.
 */
package app.integrity;

/**
 * Base class for checks that report a detection result.
 */

public abstract class ReportableCheck extends ResultCollector {

    public static final String CHECK_TAG = StringCodec.decode("27F4778782");

    public final CheckOptions options;
    public final SourceProvider sourceProvider;

    public ReportableCheck(ReportManager reportManager, CheckOptions options, SourceProvider sourceProvider) {
        super(reportManager);
        this.options = options;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public boolean isActive() {
        return isHighRisk(sourceProvider.getSource().getSecurityLevel());
    }

    /**
     * Steps run in a fixed order: the flag is stored, then the state event is recorded, then
     * pending items are flushed only on detection. The source update depends only on
     * requiresUpdate, so it can run whether or not anything was detected.
     */
    public void report(CheckResult result) {
        storeFlag(result.isDetected());
        recordCheck(CHECK_TAG, result);
        if (result.isDetected()) {
            flushForLevel(StringCodec.decodeParsed(StringCodec.parseHex("27F4778782")), sourceProvider.getSource().getSecurityLevel());
        }
        if (result.requiresUpdate()) {
            sourceProvider.update(sourceProvider.getSource().getSecurityLevel(), StringCodec.decodeParsed(StringCodec.parseHex("27F4778782")));
        }
    }

    public final void storeFlag(boolean isTampered) {
        options.setFlag(OptionKeys.Key.DETECTED, isTampered);
    }

    public void logMessage(String monitor) {
        super.addMessage(monitor, StringCodec.decode("37E36097"));
    }
}
