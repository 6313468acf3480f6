/*
 * Holds a release flag, two arrays of certificate hashes and one package hash, all fixed at
 * construction.
 */
package config;

/**
 * The app's security settings: whether this is a release build, and the hashes it trusts.
 */
public class SecurityConfig {

    private final boolean release;
    private final String[] certificateHashes;
    private final String[] fallbackHashes;
    private final String packageHash;

    /**
     * No value is checked, so nulls are accepted; each getter hands back exactly what was passed
     * here, arrays included.
     */
    public SecurityConfig(boolean release, String[] certificateHashes, String[] fallbackHashes, String packageHash) {
        this.release = release;
        this.certificateHashes = certificateHashes;
        this.fallbackHashes = fallbackHashes;
        this.packageHash = packageHash;
    }

    public boolean isRelease() {
        return release;
    }

    public String[] getCertificateHashes() {
        return certificateHashes;
    }

    public String[] getFallbackHashes() {
        return fallbackHashes;
    }

    public String getPackageHash() {
        return packageHash;
    }
}
