/*
 * Entry point. Loading the class loads a native library. The constructor builds the report manager
 * with a new DeviceProfile, then the check manager that uses it. It then runs the active checks on
 * the calling thread and schedules a periodic runner. Finally it starts a thread that runs the
 * inactive checks and then sends the report.
 */
package app.integrity;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class SecurityMonitor {

    public final Context context;
    public final CheckManager checkManager;
    public final ReportManager reportManager;
    /**
     * Static, so each new instance replaces the handle held by the previous one.
     */
    public static ScheduledFuture<?> scheduledTask;

    static {
        System.loadLibrary(StringCodec.decode("30F476879777B7B0"));
    }

    public SecurityMonitor(Context context, CheckOptions options, String appId, ThreatListener listener, ThreatConfig threatConfig) {
        reportManager = new ReportManager(listener, new DeviceProfile(context), appId, threatConfig);
        checkManager = new CheckManager(context, options, reportManager, listener, threatConfig);
        this.context = context;

        // The constructor blocks until every active check has finished, and scheduling starts only
        // after that.
        runImmediateChecks(context);
        scheduleChecks(context);
        startDeferredChecks(context);
    }

    /**
     * Runs the checks that are not run immediately, then passes the context to the report manager.
     */
    private void runDeferredChecks(Context context) {
        // Together with runImmediateChecks this splits the checks by isActive; each non-null check
        // runs once at startup as long as its isActive answer does not change between the two
        // loops.
        for (SecurityCheck check : checkManager.getChecks()) {
            if (check != null) {
                if (!check.isActive()) {
                    check.execute(context);
                }
            }
        }
        // The report is sent only after every deferred check has returned on this thread.
        reportManager.sendReport(context);
    }

    public final void startDeferredChecks(Context context) {
        Thread deferredThread = new Thread(() -> runDeferredChecks(context));
        deferredThread.start();
    }

    public final void runImmediateChecks(Context context) {
        for (SecurityCheck check : checkManager.getChecks()) {
            if (check != null) {
                if (check.isActive()) {
                    check.execute(context);
                }
            }
        }
    }

    public final Runnable createCheckTask(Context context) {
        return new PeriodicCheckRunner(checkManager, context);
    }

    public final void scheduleChecks(Context context) {
        Runnable checkTask = createCheckTask(context);
        // The first run waits 180 seconds, and each later run starts 180 seconds after the
        // previous one ends. If a run throws, the executor stops scheduling later runs.
        scheduledTask = Executors.newScheduledThreadPool(1).scheduleWithFixedDelay(checkTask, 180, 180, TimeUnit.SECONDS);
    }
}
