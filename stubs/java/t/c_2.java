package t;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;

/**
 * Stand-in for the biometric availability helper of the app's libraries: hands each question on
 * to the platform's BiometricManager.
 */
public final class c_2 {

    private final BiometricManager manager;

    private c_2(BiometricManager manager) {
        this.manager = manager;
    }

    public static c_2 g(Context context) {
        return new c_2(context.getSystemService(BiometricManager.class));
    }

    /**
     * The platform's answer for the given authenticators: 0 when they can be used, else its error
     * code.
     */
    public int a(int authenticators) {
        return manager.canAuthenticate(authenticators);
    }
}
