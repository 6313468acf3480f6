/*
 * Wraps a certificate a check found as a report item, with the certificate as its content, so
 * equality and hashing follow the certificate's own.
 */
package app.integrity;

import java.security.cert.X509Certificate;

/**
 * A certificate a check found.
 */
public class CertificateItem extends ReportItem {

    public final X509Certificate certificate;

    public CertificateItem(String monitor, X509Certificate certificate) {
        super(monitor);
        this.certificate = certificate;
    }

    @Override
    public Object content() {
        return certificate;
    }
}
