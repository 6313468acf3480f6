/*
 * Produces and checks AES-CMAC key material for KeyFactoryBase. A format message is parsed from
 * bytes, checked with CmacKeyManager's static checks, and turned into a key that holds freshly
 * generated random bytes plus the format's Q() value, which is the same value checkParameters
 * inspects. It also publishes three named templates.
 */
package ads.core;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

final class AesCmacKeyManager extends KeyFactoryBase {
    AesCmacKeyManager(CmacKeyManager keyFactory, Class keyFormat) {
        super(keyFormat);
    }

    /**
     * Builds the key by calling setters on a builder from z4_2.N(). n() then produces the key
     * message, which is cast to z4_2.
     */
    @Override
    public final ProtoMessage createKey(ProtoMessage keyFormat) {
        com.google.android.gms.internal.ads.c5_2 format = (com.google.android.gms.internal.ads.c5_2) keyFormat;
        com.google.android.gms.internal.ads.y4_2 keyInfo = com.google.android.gms.internal.ads.z4_2.N();
        keyInfo.u(0);
        // The byte count comes from the format's M(), the same value validateKeyFormat passes to
        // checkKeySize.
        byte[] keyBytes = SecureRandomBytes.generate(format.M());
        keyInfo.s(com.google.android.gms.internal.ads.h9_2.S(keyBytes, 0, keyBytes.length));
        keyInfo.t(format.Q());
        return (com.google.android.gms.internal.ads.z4_2) keyInfo.n();
    }

    @Override
    public final ProtoMessage parseKeyFormat(com.google.android.gms.internal.ads.h9_2 keyData) {
        return com.google.android.gms.internal.ads.c5_2.P(keyData, com.google.android.gms.internal.ads.v9_2.a());
    }

    @Override
    public final Map keyFormats() throws GeneralSecurityException {
        Map keyTypes = new HashMap<>();
        // AES_CMAC and AES256_CMAC map to this one DEFAULT template object, so both names resolve
        // to the same value.
        TemplateParameters keyPair = CmacTemplates.DEFAULT;
        keyTypes.put("AES_CMAC", keyPair);
        keyTypes.put("AES256_CMAC", keyPair);
        ParametersBuilder builder = new ParametersBuilder(null);
        builder.setKeySize(32);
        builder.setTagSize(16);
        builder.setVariant(Variant.RAW);
        keyTypes.put("AES256_CMAC_RAW", builder.build());
        // Callers get a read-only view, and any put on it throws UnsupportedOperationException.
        return Collections.unmodifiableMap(keyTypes);
    }

    @Override
    public final void validateKeyFormat(ProtoMessage keyMaterial) throws GeneralSecurityException {
        com.google.android.gms.internal.ads.c5_2 config = (com.google.android.gms.internal.ads.c5_2) keyMaterial;
        CmacKeyManager.checkParameters(config.Q());
        CmacKeyManager.checkKeySize(config.M());
    }
}
