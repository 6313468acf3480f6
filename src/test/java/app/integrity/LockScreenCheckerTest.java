/*
 * Checks that LockScreenChecker and DeviceProfile both follow the keyguard's secure state as
 * Robolectric's shadow reports it.
 */
package app.integrity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockScreenCheckerTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void answersTheKeyguardsSecureState() {
        // The same checker answers both before and after the change, so isSecure asks the keyguard
        // on each call.
        LockScreenChecker checker = LockScreenChecker.create(context);
        assertFalse(checker.isSecure());
        assertEquals("36FF799D8675A6AD", new DeviceProfile(context).getLockScreenStatus());

        // A new DeviceProfile is built after this, so its lock screen status reflects the change.
        shadowOf(context.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        assertTrue(checker.isSecure());
        assertEquals("2FFE7699807A", new DeviceProfile(context).getLockScreenStatus());
    }
}
