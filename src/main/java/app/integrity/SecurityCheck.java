package app.integrity;

import android.content.Context;

/**
 * A check that SecurityMonitor runs: at once when active, otherwise on the deferred thread.
 */
public interface SecurityCheck {
    boolean isActive();

    void execute(Context context);
}
