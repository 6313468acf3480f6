package app.integrity;

import android.content.Context;
import android.util.Pair;

import java.security.cert.X509Certificate;
import java.util.Arrays;

/**
 * Detects an app signed with a certificate whose hash is not among the trusted ones (the primary
 * and backup hashes). On detection the foreign certificate goes into the report, and the source is
 * updated.
 */
final class SignatureCheck extends ReportableCheck {

    private final String[] trustedHashes;

    SignatureCheck(ReportManager reportManager, CheckOptions options, SourceProvider sourceProvider, ThreatConfig.Hashes hashes) {
        super(reportManager, options, sourceProvider);
        String[] primary = hashes.getPrimaryHashes();
        String[] backup = hashes.getBackupHashes();
        trustedHashes = Arrays.copyOf(primary, primary.length + backup.length);
        System.arraycopy(backup, 0, trustedHashes, primary.length, backup.length);
    }

    @Override
    public void execute(Context context) {
        CheckResult result = runTimed(() -> {
            boolean foreign = !Arrays.asList(trustedHashes).contains(NativeBridge.getSignatureHash(context, trustedHashes));
            return new CheckResult(foreign, foreign);
        });
        if (result.isDetected()) {
            Pair<String, X509Certificate> certificate = NativeBridge.getCertificate(context, trustedHashes);
            if (certificate != null) {
                addCertificate(CHECK_TAG, certificate.second);
            }
        }
        report(result);
    }
}
