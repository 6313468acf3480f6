/*
 * Symmetric key variant of KeyStoreHandler. It generates random key bytes of the configured size
 * and wraps them in a SecretKeyEntry, with KeyProtection built from KeyParameters. To check a
 * stored key, it reads the key's KeyInfo through SecretKeyFactory. It then confirms that purposes,
 * size and algorithm match the parameters before reporting hardware backing. A mismatch or a
 * factory failure surfaces as ThreatException.
 */
package app.integrity;

import android.annotation.SuppressLint;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProtection;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.SecretKeySpec;

public class SecretKeyStoreHandler extends KeyStoreHandler {

    public final KeyParameters params;

    public SecretKeyStoreHandler(KeyParameters params, KeyStore keyStore) {
        super(params, keyStore);
        this.params = params;
    }

    @Override
    public Key extractKey(KeyStore.Entry entry) {
        return ((KeyStore.SecretKeyEntry) entry).getSecretKey();
    }

    @Override
    public boolean checkSecureHardware() throws ThreatException {
        // The hardware answer is only returned after getVerifiedKeyInfo has confirmed that the
        // stored key matches the parameters.
        return getVerifiedKeyInfo().isInsideSecureHardware();
    }

    @Override
    public KeyStore.Entry createEntry(Date startTime) {
        // startTime is not used. keySize is in bytes, so a value of 32 yields a 256-bit key. The
        // bytes are generated in process memory before being handed to the KeyStore.
        byte[] keyData = new byte[params.getKeySize()];
        new SecureRandom().nextBytes(keyData);
        SecretKeySpec key = new SecretKeySpec(keyData, params.getAlgorithm());
        return new KeyStore.SecretKeyEntry(key);
    }

    @Override
    @SuppressLint("WrongConstant")
    public KeyStore.ProtectionParameter createProtection(Date startTime) {
        // Purposes, block mode and padding come from params, and user authentication is switched
        // off for the imported key.
        return new KeyProtection.Builder(params.getPurposes())
                .setBlockModes(params.getBlockMode())
                .setEncryptionPaddings(params.getPadding())
                .setUserAuthenticationRequired(false)
                .setUserAuthenticationValidityDurationSeconds(Integer.MAX_VALUE)
                .build();
    }

    @Override
    public void initCipher(Key key) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        // The transformation is fixed here, not taken from params. The Cipher is discarded after
        // init, so the call's only effect is to throw if the key cannot be used for encryption.
        Cipher cipher = Cipher.getInstance(StringCodec.decode("02D446DDA65C80E64E8A2F95508523D279"));
        cipher.init(Cipher.ENCRYPT_MODE, key);
    }

    @Override
    public Class<? extends KeyStore.Entry> getEntryClass() {
        return KeyStore.SecretKeyEntry.class;
    }

    public final KeyInfo getKeyInfo(SecretKey key) throws ThreatException {
        try {
            // The key's own algorithm selects the factory, and the provider name is fixed.
            SecretKeyFactory factory = SecretKeyFactory.getInstance(key.getAlgorithm(), StringCodec.decode("0273FDC134BAE8A5EBEB7CB68736EF"));
            return (KeyInfo) factory.getKeySpec(key, KeyInfo.class);

        } catch (InvalidKeySpecException e) {
            throw super.keySpecError(e);
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            throw super.providerError(e);
        }
    }

    public final void validateKeyInfo(Key key, KeyInfo info) throws ThreatException {
        int purposes = info.getPurposes();
        // KeyInfo reports the size in bits while params stores bytes, so 256 bits becomes 32 for
        // the comparison.
        int keySize = /* bytes */ info.getKeySize() / 8;
        String keyAlgorithm = key.getAlgorithm();

        // A mismatch in any one of the three values rejects the key.
        if (purposes != params.getPurposes()
                || keySize != params.getKeySize()
                || !params.getAlgorithm().equals(keyAlgorithm)) {
            throw new ThreatException(-7779, null);
        }
    }

    public KeyInfo getVerifiedKeyInfo() throws ThreatException {
        // The key is fetched, described and validated in that order; validation throws before any
        // KeyInfo is returned for a mismatched key.
        Key key = getKey();
        KeyInfo info = getKeyInfo((SecretKey) key);
        validateKeyInfo(key, info);
        return info;
    }

    public static class KeyParameters extends KeyStoreHandler.Spec {
        public final int keySize; // in bytes
        public final int purposes;
        public final String blockMode;
        public final String padding;

        public KeyParameters(String name, int keySize, String type, int purposes, String blockMode, String padding) {
            super(name, type);
            // A size of zero or less is rejected at construction, so createEntry never allocates
            // an empty key.
            if (keySize <= 0) {
                throw new IllegalArgumentException(StringCodec.decode("2FF47B959176E3B961971E99148C3FCF6A73A4FBA940FB1563116E714A5FE1DA2DB125"));
            }
            this.keySize = keySize;
            this.purposes = purposes;
            this.blockMode = blockMode;
            this.padding = padding;
        }

        public int getKeySize() {
            return keySize;
        }

        public int getPurposes() {
            return purposes;
        }

        public String getBlockMode() {
            return blockMode;
        }

        public String getPadding() {
            return padding;
        }
    }
}
