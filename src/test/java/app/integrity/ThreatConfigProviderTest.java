/*
 * Checks ThreatConfigProvider's answers for release and debug configs, and that getInstance keeps
 * the first config it is given.
 */
package app.integrity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import config.SecurityConfig;

import org.junit.Test;

public class ThreatConfigProviderTest {

    private static SecurityConfig config(boolean release) {
        // One primary hash, one backup hash, and a package hash given as a single string.
        return new SecurityConfig(release, new String[] {"primary"}, new String[] {"backup"}, "package");
    }

    @Test
    public void answersHashesAndLevelsByRelease() {
        ThreatConfigProvider release = new ThreatConfigProvider(config(true));
        assertArrayEquals(new String[] {"primary"}, release.getArrayConfig().getPrimaryHashes());
        assertArrayEquals(new String[] {"backup"}, release.getArrayConfig().getBackupHashes());
        // The single package string comes back as a one-element array.
        assertArrayEquals(new String[] {"package"}, release.getArrayConfig().getPackageHashes());
        assertEquals(Integer.valueOf(ThreatLevels.TAMPER), release.getIntConfig().getTamperLevel());
        assertEquals(Integer.valueOf(ThreatLevels.ROOT), release.getIntConfig().getRootLevel());

        ThreatConfig.Levels debug = new ThreatConfigProvider(config(false)).getIntConfig();
        // In debug, the tamper, emulator and hook levels drop to 0, while the signature and
        // permission levels keep their ThreatLevels values.
        assertEquals(Integer.valueOf(0), debug.getTamperLevel());
        assertEquals(Integer.valueOf(0), debug.getEmulatorLevel());
        assertEquals(Integer.valueOf(0), debug.getHookLevel());
        assertEquals(Integer.valueOf(ThreatLevels.SIGNATURE), debug.getSignatureLevel());
        assertEquals(Integer.valueOf(ThreatLevels.PERMISSION), debug.getPermissionLevel());
    }

    @Test
    public void getInstanceKeepsTheFirstConfig() {
        // Clears the static instance so a provider made by an earlier test in the same JVM does
        // not answer here.
        ThreatConfigProvider.instance = null;
        SecurityConfig first = config(true);
        ThreatConfigProvider provider = ThreatConfigProvider.getInstance(first);
        // A later call with a different config returns the same provider, which still holds the
        // first config object.
        assertSame(provider, ThreatConfigProvider.getInstance(config(false)));
        assertSame(first, provider.config);
    }
}
