/*
 * Checks SecretKeyStoreHandler against a freshly registered DeviceKeyStore. It covers making and
 * reusing an AES key under one alias. It also covers the ThreatException codes when a stored key
 * does not match the requested size or purposes, when the store was never loaded, and when the
 * size is zero.
 */
package app.integrity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.security.keystore.KeyProperties;

import devicekeystore.DeviceKeyStore;

import java.security.KeyStore;
import java.security.Security;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecretKeyStoreHandlerTest {

    /**
     * Both purposes as one bit mask; the tests take single bits away to get mismatches.
     */
    private static final int ENCRYPT_DECRYPT = KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT;
    private KeyStore keyStore;

    @Before
    public void registerTheDeviceKeyStore() throws Exception {
        // The host's part: the device's key store provider is there before the code asks for it.
        Security.removeProvider(DeviceKeyStore.NAME);
        // The removal comes first because Security.addProvider skips a provider whose name is
        // already registered, so each test gets this new instance.
        Security.addProvider(new DeviceKeyStore());
        keyStore = KeyStore.getInstance(DeviceKeyStore.NAME);
        // load(null) prepares the store; without it, the store's methods throw KeyStoreException,
        // which the last-but-one test relies on.
        keyStore.load(null);
    }

    /**
     * The size is in bytes: 32 here gives a 256-bit key, as the first test expects.
     */
    private SecretKeyStoreHandler handler(int keySize, int purposes) {
        return new SecretKeyStoreHandler(new SecretKeyStoreHandler.KeyParameters("key", keySize, KeyProperties.KEY_ALGORITHM_AES,
                purposes, KeyProperties.BLOCK_MODE_CBC, KeyProperties.ENCRYPTION_PADDING_PKCS7), keyStore);
    }

    @Test
    public void makesTheKeyFindsItAgainAndSaysItIsNotInSecureHardware() throws Exception {
        SecretKeyStoreHandler handler = handler(32, ENCRYPT_DECRYPT);

        // Asking about secure hardware also makes the key, so the store holds one entry
        // afterwards.
        assertFalse(handler.checkSecureHardware());
        assertEquals(1, keyStore.size());
        assertEquals(256, handler.getVerifiedKeyInfo().getKeySize());
        assertFalse(Arrays.equals(new byte[32], handler.getKey().getEncoded()));
        // A second handler with the same alias finds the stored key, with the same bytes, and adds
        // no entry.
        assertArrayEquals(handler.getKey().getEncoded(), handler(32, ENCRYPT_DECRYPT).getKey().getEncoded());
        assertEquals(1, keyStore.size());
    }

    @Test
    public void refusesAStoredKeyThatDoesNotMatchOrCannotEncrypt() throws Exception {
        handler(32, ENCRYPT_DECRYPT).getKey();

        // With a 32-byte key for both purposes stored, asking for 16 bytes or for encryption only
        // is refused with code -7779.
        assertEquals(-7779, assertThrows(ThreatException.class, () -> handler(16, ENCRYPT_DECRYPT).checkSecureHardware()).code);
        assertEquals(-7779, assertThrows(ThreatException.class, () -> handler(32, KeyProperties.PURPOSE_ENCRYPT).checkSecureHardware()).code);

        keyStore.deleteEntry("key");
        // With the entry gone, a decrypt-only key is not made, and getKey fails with
        // KEY_SPEC_ERROR.
        assertEquals(KeyStoreHandler.KEY_SPEC_ERROR, assertThrows(ThreatException.class, () -> handler(32, KeyProperties.PURPOSE_DECRYPT).getKey()).code);
    }

    @Test
    public void aKeyStoreThatWasNotLoadedIsAProviderError() throws Exception {
        SecretKeyStoreHandler handler = new SecretKeyStoreHandler(new SecretKeyStoreHandler.KeyParameters("key", 32,
                KeyProperties.KEY_ALGORITHM_AES, ENCRYPT_DECRYPT, KeyProperties.BLOCK_MODE_CBC, KeyProperties.ENCRYPTION_PADDING_PKCS7),
                KeyStore.getInstance(DeviceKeyStore.NAME));
        // The store was never loaded, so the failure is reported as PROVIDER_ERROR.
        assertEquals(KeyStoreHandler.PROVIDER_ERROR, assertThrows(ThreatException.class, handler::getKey).code);
    }

    @Test
    public void refusesAKeySizeOfZero() {
        // Zero is rejected while the handler is still being built.
        assertThrows(IllegalArgumentException.class, () -> handler(0, ENCRYPT_DECRYPT));
    }
}
