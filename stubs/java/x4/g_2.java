package x4;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the Play services availability check: 0 when the Play services package is
 * installed, else SERVICE_MISSING.
 */
public final class g_2 {

    public static final int SERVICE_MISSING = 1;
    private static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";
    private static final g_2 INSTANCE = new g_2();

    public static g_2 p() {
        return INSTANCE;
    }

    public int i(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PLAY_SERVICES_PACKAGE, 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
    }
}
