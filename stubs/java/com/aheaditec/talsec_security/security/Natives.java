package com.aheaditec.talsec_security.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Pair;

import java.io.ByteArrayInputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HexFormat;

/**
 * Stand-in for the native library's calls, done in Java from the signing certificates that
 * PackageManager reports for the app. The app's certificate is the first one whose hash is among
 * the trusted signers, or else the first one. Its hash is the Base64 of its SHA-256; its digest is
 * the same SHA-256 in hex. With no certificate to be had, each call answers null.
 */
public final class Natives {

    public static final Natives INSTANCE = new Natives();

    /**
     * The app's certificate, with its hash.
     */
    public Pair<String, X509Certificate> a(Context context, String[] trustedSigners) {
        Pair<String, X509Certificate> chosen = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return null;
            }
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            for (Signature signature : info.signatures) {
                X509Certificate certificate = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
                String hash = Base64.encodeToString(sha256(certificate.getEncoded()), Base64.NO_WRAP);
                if (trustedSigners != null && Arrays.asList(trustedSigners).contains(hash)) {
                    return Pair.create(hash, certificate);
                }
                if (chosen == null) {
                    chosen = Pair.create(hash, certificate);
                }
            }
        } catch (PackageManager.NameNotFoundException | GeneralSecurityException e) {
            return null;
        }
        return chosen;
    }

    /**
     * The hash of the app's certificate.
     */
    public String d(Context context, String[] trustedSigners) {
        Pair<String, X509Certificate> certificate = a(context, trustedSigners);
        return certificate == null ? null : certificate.first;
    }

    /**
     * The SHA-256 digest of the app's certificate, in hex.
     */
    public String e(Context context, String[] trustedSigners) {
        Pair<String, X509Certificate> certificate = a(context, trustedSigners);
        return certificate == null ? null : HexFormat.of().formatHex(Base64.decode(certificate.first, Base64.NO_WRAP));
    }

    private static byte[] sha256(byte[] data) throws GeneralSecurityException {
        return MessageDigest.getInstance("SHA-256").digest(data);
    }
}
