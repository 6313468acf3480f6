/*
 * Static pass-through to a native-backed helper. Each method forwards the context and the array of
 * trusted signer values to a different method of Natives.INSTANCE and returns its result
 * unchanged, either a certificate pair or a string.
 */
package app.integrity;

import android.content.Context;
import android.util.Pair;

import com.aheaditec.talsec_security.security.Natives;

import java.security.cert.X509Certificate;

public final class NativeBridge {

    public static final NativeBridge INSTANCE = new NativeBridge();

    
    public static Pair<String, X509Certificate> getCertificate(Context context, String[] trustedSigners) {
        return Natives.INSTANCE.a(context, trustedSigners);
    }

    
    public static String getSignatureHash(Context context, String[] trustedSigners) {
        return Natives.INSTANCE.d(context, trustedSigners);
    }

    
    public static String getSignatureDigest(Context context, String[] trustedSigners) {
        return Natives.INSTANCE.e(context, trustedSigners);
    }
}
