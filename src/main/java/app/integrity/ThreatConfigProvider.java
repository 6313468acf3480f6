/*
 * Builds a ThreatConfig from a SecurityConfig. Hash arrays are read from the config on every call,
 * flags are fixed, and most levels are constants that drop to 0 outside release builds. The inner
 * classes are non-static, so they read config and release from the enclosing instance.
 */
package app.integrity;

import config.SecurityConfig;

public class ThreatConfigProvider implements ThreatConfig {

    /**
     * Volatile so the double-checked read in getInstance sees a fully constructed provider.
     */
    public static volatile ThreatConfigProvider instance;
    public final SecurityConfig config;

    public final ThreatConfig.Hashes arrayConfig;
    public final ThreatConfig.Flags flagConfig;
    public final ThreatConfig.Levels intConfig;

    public final boolean release;

    public ThreatConfigProvider(SecurityConfig config) {

        this.config = config;

        flagConfig = new FlagConfig();
        arrayConfig = new StringArrayConfig();
        intConfig = new IntConfig();

        this.release = config.isRelease();
    }

    /**
     * Only the first call's config is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static ThreatConfigProvider getInstance(SecurityConfig config) {
        if (instance == null) {
            synchronized (ThreatConfigProvider.class) {
                if (instance == null) {
                    instance = new ThreatConfigProvider(config);
                }
            }
        }
        return instance;
    }

    @Override
    public String getConfigHash() {
        // Both the config hash and the salt are always null for this provider.
        return null;
    }

    @Override
    public String getConfigSalt() {
        return null;
    }

    @Override
    public ThreatConfig.Hashes getArrayConfig() {
        return arrayConfig;
    }

    @Override
    public ThreatConfig.Flags getFlagConfig() {
        return flagConfig;
    }

    @Override
    public ThreatConfig.Levels getIntConfig() {
        return intConfig;
    }

    public class StringArrayConfig implements ThreatConfig.Hashes {
        @Override
        public String[] getPrimaryHashes() {
            return config.getCertificateHashes();
        }

        @Override
        public String[] getBackupHashes() {
            return config.getFallbackHashes();
        }

        @Override
        public String[] getPackageHashes() {
            // Always a one-element array; a null package hash yields an array holding null.
            return new String[]{config.getPackageHash()};
        }
    }

    public class FlagConfig implements ThreatConfig.Flags {

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public boolean isStrict() {
            return false;
        }

        @Override
        public String getEncodedValue() {
            // The release flag captured at construction selects one of two encoded strings.
            return StringCodec.decode(release ?
                    "2BE561829624ECE634861A9006D329DD2E65F0FABD44E84463523C315C48B0DA25F773CA862EF0F02E900CD9518039C83362E8FFFE54A7166D1065674442E6817AA321C1CA6AA2A573801CAB588E2DE36E21A9FAD646E714700A6267354DFBDE26CE62808C6AA6E65F8110970B9123CC7B3FAFF0EC1AFD116E166E603547E6DC1CF87B968066" :
                    "2BE561829624ECE634861A9006D329DD2E65F0FABD44E84463523C315C48B0DA25F773CA862EF0F02E900CD9518039C83362E8FFFE54A7166D1065674442E6817AA321C1CA6AA2A573801CAB588E2DE37A36B0C1E849ED026D0C6F5C0C59ECDE1CE6679B917BEC96648A1CCB44883AD9723AA8FBB453E81C7100685C0644EEE42AFF71979D"
            );
        }

        @Override
        public String getEmptyValue() {
            return null;
        }
    }

    public class IntConfig implements ThreatConfig.Levels {

        @Override
        public Integer getMinLevel() {
            // Min and base levels are both fixed at 1, while the none level is 0.
            return 1;
        }

        @Override
        public Integer getBaseLevel() {
            return 1;
        }

        @Override
        public Integer getMaxLevel() {
            return ThreatLevels.MAX;
        }

        @Override
        public Integer getEmulatorLevel() {
            // The emulator, debug, tamper, root and hook levels each follow this pattern: the
            // ThreatLevels constant in release and 0 otherwise. For a non-release config,
            // getDebugLevel therefore returns 0.
            return release ? ThreatLevels.EMULATOR : 0;
        }

        @Override
        public Integer getPermissionLevel() {
            // Permission and signature levels ignore the release flag.
            return ThreatLevels.PERMISSION;
        }

        @Override
        public Integer getDebugLevel() {
            return release ? ThreatLevels.DEBUG : 0;
        }

        @Override
        public Integer getSignatureLevel() {
            return ThreatLevels.SIGNATURE;
        }

        @Override
        public Integer getTamperLevel() {
            return release ? ThreatLevels.TAMPER : 0;
        }

        @Override
        public Integer getRootLevel() {
            return release ? ThreatLevels.ROOT : 0;
        }

        @Override
        public Integer getNoneLevel() {
            return 0;
        }

        @Override
        public Integer getHookLevel() {
            return release ? ThreatLevels.HOOK : 0;
        }
    }
}
