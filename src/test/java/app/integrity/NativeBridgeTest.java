/*
 * Checks NativeBridge against a signing certificate the test installs: the certificate, its hash
 * and its hex digest, and null answers when none is installed.
 */
package app.integrity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.util.Pair;

import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.HexFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeBridgeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void givesTheAppsSigningCertificateWithItsHashAndDigest() throws Exception {
        X509Certificate certificate = SigningCertificate.load();
        String hash = SigningCertificate.install(context, certificate);
        // The trusted list matches no certificate hash, so the app's only certificate is still
        // returned as the first one.
        String[] trusted = {"other"};

        Pair<String, X509Certificate> found = NativeBridge.getCertificate(context, trusted);

        assertEquals(certificate, found.second);
        assertEquals(hash, found.first);
        assertEquals(hash, NativeBridge.getSignatureHash(context, trusted));
        // The digest is the hex form of the same SHA-256 bytes that the Base64 hash encodes.
        assertEquals(HexFormat.of().formatHex(Base64.getDecoder().decode(hash)), NativeBridge.getSignatureDigest(context, trusted));
    }

    @Test
    public void answersNullWithoutASigningCertificate() {
        // This test installs no certificate, so both calls answer null.
        assertNull(NativeBridge.getCertificate(context, new String[0]));
        assertNull(NativeBridge.getSignatureHash(context, new String[0]));
    }
}
