/*
 * Serves the key store, a secret-key factory for any algorithm and one cipher from keys held in a
 * map in memory, unlike the Android Keystore, where key material stays in the system's keystore
 * and never reaches the app.
 */
package devicekeystore;

import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;
import android.security.keystore.KeyProtection;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactorySpi;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the device's key store: a JCA provider that the host registers (a test or an
 * example does the host's part). Under the names the code asks for, as they stand, it serves a key
 * store that takes secret keys with their KeyProtection, KeyInfo through a SecretKeyFactory of any
 * algorithm, and the cipher the code initialises, which runs as the key's own algorithm. Keys live
 * in memory, one store per provider; no key is in secure hardware, and KeyInfo says so.
 */
public final class DeviceKeyStore extends Provider {

    /** The provider's name, also the key store's type. */
    public static final String NAME = "02A723F14A3D9F2591FB5842D76691";
    /** The cipher's name. */
    public static final String CIPHER = "02D446DDA65C80E64E8A2F95508523D279";

    private final Map<String, StoredKey> keys = new ConcurrentHashMap<>();

    public DeviceKeyStore() {
        super(NAME, "1.0", "In-memory stand-in for the device key store");
    }

    @Override
    public synchronized Service getService(String type, String algorithm) {
        boolean served = ("KeyStore".equals(type) && NAME.equals(algorithm))
                || "SecretKeyFactory".equals(type)
                || ("Cipher".equals(type) && CIPHER.equals(algorithm));
        return served ? new StandInService(type, algorithm) : null;
    }

    private final class StandInService extends Service {
        StandInService(String type, String algorithm) {
            super(DeviceKeyStore.this, type, algorithm, DeviceKeyStore.class.getName(), null, null);
        }

        @Override
        public Object newInstance(Object constructorParameter) {
            switch (getType()) {
                case "KeyStore":
                    return new Store(keys);
                case "SecretKeyFactory":
                    return new Factory();
                default:
                    return new StandInCipher();
            }
        }
    }

    /** A stored secret key, with the protection it was stored under. */
    static final class StoredKey implements SecretKey {
        final String alias;
        final SecretKeySpec key;
        final KeyProtection protection;
        final Date created = new Date();

        StoredKey(String alias, SecretKey key, KeyProtection protection) {
            this.alias = alias;
            // Keeps the raw key bytes, so getEncoded on a stored key returns them, while an
            // Android Keystore secret key returns null from getEncoded.
            this.key = new SecretKeySpec(key.getEncoded(), key.getAlgorithm());
            this.protection = protection;
        }

        @Override
        public String getAlgorithm() {
            return key.getAlgorithm();
        }

        @Override
        public String getFormat() {
            return key.getFormat();
        }

        @Override
        public byte[] getEncoded() {
            return key.getEncoded();
        }
    }

    static final class Store extends KeyStoreSpi {
        private final Map<String, StoredKey> keys;

        Store(Map<String, StoredKey> keys) {
            this.keys = keys;
        }

        @Override
        public void engineSetEntry(String alias, java.security.KeyStore.Entry entry,
                java.security.KeyStore.ProtectionParameter protection) throws KeyStoreException {
            if (!(entry instanceof java.security.KeyStore.SecretKeyEntry) || !(protection instanceof KeyProtection)) {
                throw new KeyStoreException("Only secret keys with a KeyProtection are stored");
            }
            SecretKey key = ((java.security.KeyStore.SecretKeyEntry) entry).getSecretKey();
            keys.put(alias, new StoredKey(alias, key, (KeyProtection) protection));
        }

        @Override
        public java.security.KeyStore.Entry engineGetEntry(String alias, java.security.KeyStore.ProtectionParameter protection) {
            StoredKey key = keys.get(alias);
            return key == null ? null : new java.security.KeyStore.SecretKeyEntry(key);
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            return keys.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            StoredKey key = keys.get(alias);
            return key == null ? null : key.created;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Keys are stored with a KeyProtection");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Keys are stored with a KeyProtection");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            throw new KeyStoreException("Certificates are not stored");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            keys.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(keys.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return keys.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return keys.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return keys.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("The device key store is not exported");
        }

        /** The device key store is always there: loading it reads nothing. */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    /** Gives the KeyInfo of a stored key, from what it was stored with. */
    static final class Factory extends SecretKeyFactorySpi {
        @Override
        protected KeySpec engineGetKeySpec(SecretKey key, Class<?> keySpec) throws InvalidKeySpecException {
            if (!(key instanceof StoredKey) || keySpec != KeyInfo.class) {
                throw new InvalidKeySpecException("Only the KeyInfo of a stored key is given");
            }
            StoredKey stored = (StoredKey) key;
            KeyProtection p = stored.protection;
            // Always reports a software security level, a key outside secure hardware, an imported
            // origin and a size taken from the stored byte count, whatever the device offers.
            return new KeyInfo(stored.alias, false, KeyProperties.ORIGIN_IMPORTED, stored.getEncoded().length * 8,
                    p.getKeyValidityStart(), p.getKeyValidityForConsumptionEnd(), p.getKeyValidityForOriginationEnd(),
                    p.getPurposes(), p.getEncryptionPaddings(), p.getSignaturePaddings(), p.isDigestsSpecified() ? p.getDigests() : new String[0], p.getBlockModes(),
                    p.isUserAuthenticationRequired(), p.getUserAuthenticationType(),
                    p.getUserAuthenticationValidityDurationSeconds(), false, false, false, false, false, false,
                    KeyProperties.SECURITY_LEVEL_SOFTWARE, KeyProperties.UNRESTRICTED_USAGE_COUNT);
        }

        @Override
        protected SecretKey engineGenerateSecret(KeySpec keySpec) throws InvalidKeySpecException {
            throw new InvalidKeySpecException("Keys are made by storing them");
        }

        @Override
        protected SecretKey engineTranslateKey(SecretKey key) throws InvalidKeyException {
            throw new InvalidKeyException("Keys are made by storing them");
        }
    }

    /**
     * Runs as the stored key's own algorithm; a key that is not stored, or not stored for the
     * purpose asked, is refused.
     */
    static final class StandInCipher extends CipherSpi {
        private Cipher cipher;

        private void init(int mode, Key key, AlgorithmParameterSpec spec, SecureRandom random) throws InvalidKeyException {
            if (!(key instanceof StoredKey)) {
                throw new InvalidKeyException("Not a key of the device key store");
            }
            StoredKey stored = (StoredKey) key;
            // Only the stored purpose is checked here, not the block modes, paddings, validity or
            // user authentication in the KeyProtection, which the Android Keystore enforces; any
            // mode other than decrypt counts as encrypt.
            int purpose = mode == Cipher.DECRYPT_MODE ? KeyProperties.PURPOSE_DECRYPT : KeyProperties.PURPOSE_ENCRYPT;
            if ((stored.protection.getPurposes() & purpose) == 0) {
                throw new InvalidKeyException("The key is not stored for this purpose");
            }
            try {
                // The transformation is only the key's algorithm name, so mode and padding are
                // whatever the provider serving that name defaults to.
                cipher = Cipher.getInstance(stored.getAlgorithm());
                cipher.init(mode, stored.key, spec, random);
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | java.security.InvalidAlgorithmParameterException e) {
                throw new InvalidKeyException(e);
            }
        }

        @Override
        protected void engineInit(int mode, Key key, SecureRandom random) throws InvalidKeyException {
            init(mode, key, null, random);
        }

        @Override
        protected void engineInit(int mode, Key key, AlgorithmParameterSpec spec, SecureRandom random) throws InvalidKeyException {
            init(mode, key, spec, random);
        }

        @Override
        protected void engineInit(int mode, Key key, AlgorithmParameters params, SecureRandom random) throws InvalidKeyException {
            // The AlgorithmParameters are ignored, so an IV passed this way is not used.
            init(mode, key, null, random);
        }

        @Override
        protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
            throw new NoSuchAlgorithmException("The mode is the key's own");
        }

        @Override
        protected void engineSetPadding(String padding) throws NoSuchPaddingException {
            throw new NoSuchPaddingException("The padding is the key's own");
        }

        @Override
        protected int engineGetBlockSize() {
            return cipher == null ? 0 : cipher.getBlockSize();
        }

        @Override
        protected int engineGetOutputSize(int inputLen) {
            return cipher.getOutputSize(inputLen);
        }

        @Override
        protected byte[] engineGetIV() {
            return cipher == null ? null : cipher.getIV();
        }

        @Override
        protected AlgorithmParameters engineGetParameters() {
            return cipher == null ? null : cipher.getParameters();
        }

        @Override
        protected byte[] engineUpdate(byte[] input, int offset, int length) {
            return cipher.update(input, offset, length);
        }

        @Override
        protected int engineUpdate(byte[] input, int offset, int length, byte[] output, int outputOffset) throws ShortBufferException {
            return cipher.update(input, offset, length, output, outputOffset);
        }

        @Override
        protected byte[] engineDoFinal(byte[] input, int offset, int length) throws IllegalBlockSizeException, BadPaddingException {
            return cipher.doFinal(input, offset, length);
        }

        @Override
        protected int engineDoFinal(byte[] input, int offset, int length, byte[] output, int outputOffset)
                throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
            return cipher.doFinal(input, offset, length, output, outputOffset);
        }
    }
}
