/*
 * Runs each check CheckManager holds, in list order, with the context given at construction; each
 * check does its own reporting.
 */
package app.integrity;

import android.content.Context;

/**
 * Runs every check again; SecurityMonitor schedules it.
 */
public class PeriodicCheckRunner implements Runnable {

    private final CheckManager checkManager;
    private final Context context;

    public PeriodicCheckRunner(CheckManager checkManager, Context context) {
        this.checkManager = checkManager;
        this.context = context;
    }

    @Override
    public void run() {
        // isActive is not consulted here, so active and deferred checks alike run on every pass.
        for (SecurityCheck check : checkManager.getChecks()) {
            check.execute(context);
        }
    }
}
