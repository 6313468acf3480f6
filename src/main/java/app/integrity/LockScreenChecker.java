package app.integrity;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Utility class for checking if the device has a secured lock screen.
 *
 * Uses the {@link KeyguardManager} system service to determine
 * whether a PIN, pattern or password is set.
 */
public class LockScreenChecker {

    public final KeyguardManager keyguardManager;

    public LockScreenChecker(KeyguardManager keyguardManager) {
        this.keyguardManager = keyguardManager;
    }

    /**
     * Creates an instance of {@link LockScreenChecker} using the provided context.
     *
     * @param context The application or activity context.
     * @return A {@code LockScreenChecker} instance if {@link KeyguardManager} is available,
     *         otherwise {@code null}.
     */
    public static LockScreenChecker create(Context context) {
        // getSystemService can return null. In that case callers get null instead of an instance.
        KeyguardManager manager = context.getSystemService(KeyguardManager.class);
        return (manager != null) ? new LockScreenChecker(manager) : null;
    }

    /**
     * Checks whether the lock screen is configured securely
     * (e.g., has a password, PIN or pattern).
     *
     * @return {@code true} if the lock screen is secure, {@code false} otherwise.
     */
    public boolean isSecure() {
        return isDeviceSecure();
    }

    /**
     * KeyguardManager.isDeviceSecure exists from API level 23, so this call needs that level or
     * higher.
     */
    public final boolean isDeviceSecure() {
        return keyguardManager.isDeviceSecure();
    }
}
