/*
 * Supplies the threat settings in three groups besides its own hash and salt: trusted hash arrays,
 * boolean and text flags, and integer levels for each kind of threat. Through SdkSettings it also
 * hands out the flag and level groups.
 */
package app.integrity;

/**
 * Threat settings: trusted hashes, flags and the level of each kind of threat.
 */
public interface ThreatConfig extends SdkSettings {
    String getConfigHash();

    String getConfigSalt();

    Hashes getArrayConfig();

    /**
     * SignatureCheck trusts the primary and backup hashes together, primary first; package hashes
     * play no part there.
     */
    interface Hashes {
        String[] getPrimaryHashes();

        String[] getBackupHashes();

        String[] getPackageHashes();
    }

    interface Flags {
        boolean isEnabled();

        boolean isStrict();

        String getEncodedValue();

        String getEmptyValue();
    }

    interface Levels {
        Integer getMinLevel();

        Integer getBaseLevel();

        Integer getMaxLevel();

        Integer getEmulatorLevel();

        Integer getPermissionLevel();

        Integer getDebugLevel();

        Integer getSignatureLevel();

        Integer getTamperLevel();

        Integer getRootLevel();

        Integer getNoneLevel();

        Integer getHookLevel();
    }
}
