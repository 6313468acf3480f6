/*
 * Test helper that loads signing.pem from the test classpath and installs it as the app's only
 * signature in Robolectric's PackageManager. It returns the Base64 SHA-256 that NativeBridge and
 * SecurityMonitor compare with trusted hashes.
 */
package app.integrity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

/**
 * The test's signing certificate (signing.pem), installed as the app's own.
 */
final class SigningCertificate {

    /**
     * Static helpers only, so there are no instances.
     */
    private SigningCertificate() {}

    static X509Certificate load() throws Exception {
        // Try-with-resources closes the resource stream once the certificate is parsed.
        try (InputStream pem = SigningCertificate.class.getResourceAsStream("/signing.pem")) {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(pem);
        }
    }

    /** Makes the certificate the app's signing certificate and gives its SHA-256, in Base64. */
    static String install(Context context, X509Certificate certificate) throws Exception {
        // Robolectric's mutable package info for the app; setting it here changes what later calls
        // to getPackageInfo return.
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        // Replaces any earlier signatures with this single one.
        info.signatures = new Signature[] {new Signature(certificate.getEncoded())};
        // Hashes the same encoded bytes that were installed; the standard encoder adds no line
        // breaks.
        return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(certificate.getEncoded()));
    }
}
