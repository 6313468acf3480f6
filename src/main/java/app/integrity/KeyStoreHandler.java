package app.integrity;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import javax.crypto.NoSuchPaddingException;

/**
 * Finds a key in a key store under the spec's name, making and storing it when it is missing or
 * of another kind, and proves it usable before handing it out.
 */
public abstract class KeyStoreHandler {

    /**
     * The key cannot be used as its spec asks.
     */
    public static final int KEY_SPEC_ERROR = -7780;
    /**
     * The key store or a provider failed.
     */
    public static final int PROVIDER_ERROR = -7781;

    public final Spec spec;
    public final KeyStore keyStore;

    public KeyStoreHandler(Spec spec, KeyStore keyStore) {
        this.spec = spec;
        this.keyStore = keyStore;
    }

    public abstract Key extractKey(KeyStore.Entry entry);

    public abstract boolean checkSecureHardware() throws ThreatException;

    public abstract KeyStore.Entry createEntry(Date startTime);

    public abstract KeyStore.ProtectionParameter createProtection(Date startTime);

    public abstract void initCipher(Key key) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException;

    public abstract Class<? extends KeyStore.Entry> getEntryClass();

    public Key getKey() throws ThreatException {
        try {
            KeyStore.Entry entry = keyStore.getEntry(spec.getName(), null);
            if (entry == null || !getEntryClass().isInstance(entry)) {
                Date now = new Date();
                keyStore.setEntry(spec.getName(), createEntry(now), createProtection(now));
                entry = keyStore.getEntry(spec.getName(), null);
            }
            Key key = extractKey(entry);
            initCipher(key);
            return key;
        } catch (InvalidKeyException e) {
            throw keySpecError(e);
        } catch (GeneralSecurityException e) {
            throw providerError(e);
        }
    }

    public ThreatException keySpecError(Exception cause) {
        return new ThreatException(KEY_SPEC_ERROR, cause.getMessage(), cause);
    }

    public ThreatException providerError(Exception cause) {
        return new ThreatException(PROVIDER_ERROR, cause.getMessage(), cause);
    }

    /**
     * The name a key is stored under and its algorithm.
     */
    public static class Spec {
        public final String name;
        public final String algorithm;

        public Spec(String name, String algorithm) {
            this.name = name;
            this.algorithm = algorithm;
        }

        public String getName() {
            return name;
        }

        public String getAlgorithm() {
            return algorithm;
        }
    }
}
