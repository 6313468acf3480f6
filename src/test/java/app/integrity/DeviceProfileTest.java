/*
 * Checks what DeviceProfile reads from a Robolectric device. The first test covers a fresh
 * device's defaults. The others change one thing through Robolectric's shadows (a global setting,
 * an installed package, a granted permission, the biometric answer) before building a new profile,
 * then check the matching answer.
 */
package app.integrity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceProfileTest {

    /**
     * Granted to the shadow app so the biometric status is asked for at all.
     */
    private static final String BIOMETRIC_PERMISSION = "22FF71808A77A7E770800D995D9239D5713DE8CBDA62D6364B2B4C46387BDBF20DC5";
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void answersFromTheDevice() throws Exception {
        DeviceProfile profile = new DeviceProfile(context);

        // A fresh device has no adb setting, no matching package, and no biometric permission, so
        // these answer false, false and null.
        assertFalse(profile.adbEnabled);
        assertFalse(profile.isPlayServicesAvailable());
        assertFalse(profile.isPackageInstalled());
        assertNull(profile.getBiometricStatus());
        // The patch level is expected exactly as Build reports it.
        assertEquals(Build.VERSION.SECURITY_PATCH, profile.getSecurityPatch());
        // getRuntimeInfo returns JSON text, and with no debugger attached its debuggerConnected
        // field is false.
        assertFalse(new JSONObject(profile.getRuntimeInfo()).getBoolean("debuggerConnected"));
        assertNotNull(profile.getBuildProperty());
        assertNotNull(profile.getCpuFlags());
    }

    @Test
    public void readsTheAdbSettingAndInstalledPackages() {
        // The setting is written with value 1 before the profile is built, and the profile then
        // reads adbEnabled as true and its text as "true".
        Settings.Global.putInt(context.getContentResolver(), "22F577AD8070A2AB6C801B", 1);
        // Installs a package under this name in the shadow PackageManager, which makes
        // isPackageInstalled answer true.
        install("20FE78DC8D6BA2BE658C519C43882E");

        DeviceProfile profile = new DeviceProfile(context);

        assertTrue(profile.adbEnabled);
        assertEquals("true", profile.getAdbEnabledText());
        assertTrue(profile.isPackageInstalled());
    }

    @Test
    public void asksTheBiometricManagerOnlyWithThePermission() {
        shadowOf(context).grantPermissions(BIOMETRIC_PERMISSION);
        biometrics().setCanAuthenticate(true);
        // Each status comes from a new profile, built after the shadow's answer is set. The two
        // expected strings differ by canAuthenticate.
        assertEquals("22F2619B937B", new DeviceProfile(context).getBiometricStatus());

        biometrics().setCanAuthenticate(false);
        assertEquals("2DFE5D93977AB4A87280", new DeviceProfile(context).getBiometricStatus());
    }

    private ShadowBiometricManager biometrics() {
        // Shadow.extract gives the Robolectric shadow behind the app's BiometricManager, whose
        // answer the test controls.
        return Shadow.extract(context.getSystemService(BiometricManager.class));
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }
}
